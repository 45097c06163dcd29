/*
 * Pulls image URLs out of page content and rewrites them to a shorter form. openImage rewrites one
 * URL and opens it in a single-image picture preview, while loadSource scans HTML for img tags and
 * then extracts each http URL inside them. Both paths end in replaceImageUrlByRegex.
 */
package com.sj4399.gamehelper.wzry.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseImageInterface {
  private static final String TAG = "ParseImageInterface";
  /**
   * Matched case-insensitively from "<img" to a closing '>'; each match is then searched again
   * with IMAGE_URL_CONTENT.
   */
  private static final String IMAGE_URL_TAG = "<img.*src=(.*?)[^>]*?>";
  /**
   * Only URLs starting with "http:" in any case are taken; the match includes the terminating
   * quote, '>' or whitespace, which the caller cuts off.
   */
  private static final String IMAGE_URL_CONTENT = "http:\"?(.*?)(\"|>|\\s+)";
  private Activity activity;

  public ParseImageInterface(Activity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public void openImage(String img) {
    if (!StringUtils.isEmpty(img)) {
      String replaceImgUrl = replaceImageUrlByRegex(img);
      Logger.log(TAG, "second=" + replaceImgUrl);
      ArrayList<String> picUrls = new ArrayList<>();
      picUrls.add(replaceImgUrl);
      AppRouter.openPicturePreview(activity, picUrls, 0);
    }
  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public void loadSource(String html) {
    getAllImageUrlFromHtml(html);
  }

  /**
   * 处理方式是： 获取到图片的url后查找并且确定图片的路径，进行字符串替换
   * 第一段数字目录之后的路径整体替换为 /1, 例如:
   *
   * http://p.images.example/7/1033/abc.bmp -> http://p.images.example/7/1
   */

  private String replaceImageUrlByRegex(String rawUrl) {
    String replaceImgUrl = "^http://p.images.example/(\\d+)/(.+?)$";
    Pattern pattern = Pattern.compile(replaceImgUrl);
    Matcher matcher = pattern.matcher(rawUrl);
    if (matcher.find() && matcher.groupCount() == 2) {
      String url = matcher.group(2);
      rawUrl = rawUrl.replace("/" + url, "/1");
    }
    return rawUrl;
  }

  // 正则表达式匹配图片
  private List<String> getAllImageUrlFromHtml(String html) {
    Pattern pattern = Pattern.compile(IMAGE_URL_TAG, Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(html);
    List<String> imgSrcList = new ArrayList<>();
    while (matcher.find()) {
      imgSrcList.add(matcher.group());
    }

    //将图片标签变成图片地址
    List<String> imgUrlList = getAllImageUrlFormSrcObject(imgSrcList);
    return imgUrlList;
  }

  //通过图片标签数组返回对应的图片地址
  private List<String> getAllImageUrlFormSrcObject(List<String> imgSrcList) {
    List<String> imgUrlList = new ArrayList<>();
    for (String img : imgSrcList) {
      Pattern p2 = Pattern.compile(IMAGE_URL_CONTENT, Pattern.CASE_INSENSITIVE);
      Matcher m2 = p2.matcher(img);
      while (m2.find()) {
        String imgUrl = m2.group().substring(0, m2.group().length() - 1);
        imgUrl = replaceImageUrlByRegex(imgUrl);
        imgUrlList.add(imgUrl);
      }
    }
    return imgUrlList;
  }

}
