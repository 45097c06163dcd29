/*
 * Unchecked exception that carries an integer error code and a message, together with constants
 * for client-side failures, their messages and server-side API and business codes. The constructor
 * stores both values, and the getters return them. Callers raise it with one of these codes and
 * read it back through getCode.
 */
package com.sj4399.gamehelper.wzry.exception;

/**
 * 异常集合类
 */
public class ApiException extends RuntimeException {

  /* API状态错误码 */
  public static final int CODE_NETWORK_ERROR = -100;
  /**
   * Client-side codes are negative, so they stay apart from every positive API code declared
   * below.
   */
  public static final int CODE_SERVER_ERROR = -200;
  public static final String MSG_NETWORK_ERROR = "网络异常啦";
  public static final String MSG_SERVER_ERROR = "找不到服务器了";
  public static final String MSG_OTHER_ERROR = "未知异常";

  /**
   * Status codes returned by the API, as opposed to the businessCode values that follow.
   */
  public static final int API_ERROR_AUTH = 10004;
  public static final int API_ERROR_NO_LOGIN = 10008;
  public static final int API_ERROR_PRIZE_EXPIRED = 10013;
  public static final int API_ERROR_USER_SIGNED = 10014;
  public static final int API_ERROR_EQUIPMENT_SIGNED = 10015;

  /* businessCode错误码 */
  public static final int API_ERROE_CODE_MSG_10000 = 10000;
  public static final int API_ERROE_CODE_MSG_10049 = 10049;
  public static final int API_ERROE_CODE_MSG_10053 = 10053;

  public static final int API_ERROE_CODE_MSG_10078 = 10078;
  public static final int API_ERROE_CODE_MSG_10080 = 10080;
  public static final int API_ERROE_CODE_MSG_10083 = 10083;

  public static final int API_ERROE_CODE_MSG_10035 = 10035;
  public static final int API_ERROE_CODE_MSG_10036 = 10036;
  public static final int API_ERROE_CODE_MSG_10037 = 10037;

  public static final int API_ERROE_CODE_MSG_10039 = 10039;
  public static final int API_ERROE_CODE_MSG_10040 = 10040;

  public static final int API_ERROE_CODE_MSG_10041 = 10041;
  public static final int API_ERROE_CODE_MSG_10048 = 10048;
  public static final int API_ERROE_CODE_MSG_10047 = 10047;
  public static final int API_ERROE_CODE_MSG_10072 = 10072;


  public static final int API_ERROE_CODE_MSG_20000 = 20000;
  public static final int API_ERROE_CODE_MSG_20001 = 20001;
  public static final int API_ERROE_CODE_MSG_20002 = 20002;
  public static final int API_ERROE_CODE_MSG_20007 = 20007;

  public static final int API_ERROE_CODE_MSG_30000 = 30000;

  //error code
  private int code;

  //error msg
  private String message;

  /**
   * The message is kept in a field and not passed to RuntimeException, so Throwable's own message
   * stays null.
   */
  public ApiException(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  /**
   * This override is what exposes the stored message, since the superclass field is never set.
   */
  @Override
  public String getMessage() {
    return message;
  }
}
