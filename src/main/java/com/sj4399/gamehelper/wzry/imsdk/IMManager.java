package com.sj4399.gamehelper.wzry.imsdk;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWOnlineContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.wxlib.util.SysUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.ChattingTeamActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.data.model.NoticeEntity;
import com.sj4399.gamehelper.wzry.data.model.NoticeIMCustomEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.NoticeWrapper;
import com.sj4399.gamehelper.wzry.event.ImBanChangedEvent;
import com.sj4399.gamehelper.wzry.event.TribeChangedEvent;
import com.sj4399.gamehelper.wzry.event.TextWrapper;
import com.sj4399.gamehelper.wzry.imsdk.customui.ContactHeadClickHelper;
import com.sj4399.gamehelper.wzry.imsdk.customui.IMCustomChattingOperation;
import com.sj4399.gamehelper.wzry.imsdk.customui.IMCustomChattingUI;
import com.sj4399.gamehelper.wzry.imsdk.customui.IMConversationListItemClick;
import com.sj4399.gamehelper.wzry.imsdk.customui.IMCustomConversationList;
import com.sj4399.gamehelper.wzry.imsdk.customui.IMNotificationInitSampleHelper;
import com.sj4399.gamehelper.wzry.imsdk.customui.IMYWSDKGlobalConfig;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IMManager {
  private final static String APP_KEY = "YOUR_APP_KEY";
  private final static String DEFAULT_USER = "0";
  public static String defaultId = "0";

  private Gson gson = new Gson();

  private <T> T parseJson(String json, Class<T> cls) {
    try {
      return gson.fromJson(json, cls);
    } catch (JsonParseException e) {
      return null;
    }
  }

  private YWIMKit imKit;
  private IYWLoginService loginService;
  private IYWContactService contactService;
  private IYWConnectionListener connectionListener;
  private IYWPushListener pushListener = new IYWPushListener() {
    @Override
    public void onPushMessage(YWTribe ywTribe, YWMessage ywMessage) {
      if (!ActivityStack.getInstance().containsActivity(ChattingTeamActivity.class)) {
        //群聊消息
        RxEventBus.getInstance().post(new TribeChangedEvent());
      }
    }

    @Override
    public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {
      String content = ywMessage.getContent();
      if (!TextUtils.isEmpty(content) && content.contains("customize")) {
        NoticeIMCustomEntity customEntity = parseJson(content, NoticeIMCustomEntity.class);
        if (customEntity != null && customEntity.customize != null) {
          String jsonString = customEntity.customize.replace("<4399>", "\"");
          NoticeEntity noticeEntity = parseJson(jsonString, NoticeEntity.class);
          if (noticeEntity != null) {
            if (noticeEntity.code == 20000) {
              UserManager.getInstance().refreshUserStoreInfo();
              UserManager.getInstance().setImStopTime(noticeEntity.data.imStopTime);
              RxEventBus.getInstance().post(new ImBanChangedEvent());
            } else if (noticeEntity.code == 20001) {
              UserManager.getInstance().refreshUserStoreInfo();
              UserManager.getInstance().setImStopTime("0");
              RxEventBus.getInstance().post(new ImBanChangedEvent());
            } else if (noticeEntity.code == 20002) {
              RxEventBus.getInstance().post(new TextWrapper(noticeEntity.data.text));
              UserManager.getInstance().clearCorps();
            } else if (noticeEntity.code == 10001) {
              UserStoreInfoEntity info = UserManager.getInstance().getUserStoreInfo();
              if (info != null) {
                info.corpsId = noticeEntity.data.corpsId;
                info.imId = noticeEntity.data.imId;
                info.corpsType = "0";
              }
            }
            RxEventBus.getInstance().post(new NoticeWrapper(noticeEntity));
          }
        }
      } else {
        RxEventBus.getInstance().post(new NoticeWrapper(null));
      }
    }
  };

  private IYWTribeChangeListener tribeChangeListener = new IYWTribeChangeListener() {
    @Override
    public void onInvite(YWTribe ywTribe, YWTribeMember ywTribeMember) {

    }

    @Override
    public void onUserJoin(YWTribe ywTribe, YWTribeMember ywTribeMember) {
      UserEntity userEntity = UserManager.getInstance().getUserEntity();
      if (userEntity != null && ywTribeMember.getUserId().equals(userEntity.userId)) {
        UserManager.getInstance().refreshUserStoreInfo();
      }
    }

    @Override
    public void onTribeInfoUpdated(YWTribe ywTribe) {

    }

    @Override
    public void onTribeRoleChanged(YWTribe ywTribe, YWTribeMember ywTribeMember) {

    }

    @Override
    public void onUserRemoved(YWTribe ywTribe, YWTribeMember ywTribeMember) {
      UserManager.getInstance().clearCorps();
      RxEventBus.getInstance().post(new TribeChangedEvent());
    }

    @Override
    public void onUserQuit(YWTribe ywTribe, YWTribeMember ywTribeMember) {
      RxEventBus.getInstance().post(new TribeChangedEvent());
    }

    @Override
    public void onTribeManagerChanged(YWTribe ywTribe, YWTribeMember ywTribeMember) {

    }

    @Override
    public void onTribeDestroyed(YWTribe ywTribe) {
      RxEventBus.getInstance().post(new TextWrapper(""));
      UserManager.getInstance().clearCorps();
    }
  };

  private BlackContactHandler blackContactHandler;
  private RequestUserOnlineResult onlineResultCallback;

  public static IMManager getInstance() {
    return InstanceHolder.instance;
  }

  private static class InstanceHolder {
    private static IMManager instance = new IMManager();
  }

  public void initSdk(WzryApplication applicationContext) {
    SysUtil.setApplication(WzryApplication.getContext());
    if (SysUtil.isTCMSServiceProcess(WzryApplication.getContext())) {
      return;
    }
    if (SysUtil.isMainProcess()) {
      bindAdvices();
      YWAPI.init(applicationContext, APP_KEY);
    }
  }

  public YWIMKit getImKit() {
    return imKit;
  }

  public int getP2pUnreadCount() {
    int unReadCount = 0;
    UserEntity userEntity = UserManager.getInstance().getUserEntity();
    if (userEntity != null) {
      if (imKit == null) {
        login(userEntity.userId);
      } else if (contactService == null) {
        login(userEntity.userId);
      } else {
        if (UserManager.getInstance().getUserStoreInfo() != null) {
          List<YWConversation> conversations = imKit.getConversationService().getConversationList();
          for (YWConversation conversation : conversations) {
            if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
              unReadCount += conversation.getUnreadCount();
            }
          }
        }
      }
    }
    return unReadCount;
  }

  public int getTribeUnreadCount() {
    int unReadCount = 0;
    UserEntity userEntity = UserManager.getInstance().getUserEntity();
    if (userEntity != null) {
      if (imKit == null) {
        login(userEntity.userId);
      } else if (contactService == null) {
        login(userEntity.userId);
      } else {
        if (UserManager.getInstance().hasCorps() && UserManager.getInstance()
            .getUserStoreInfo() != null) {
          IYWConversationService conversationService = imKit.getConversationService();
          String imId = UserManager.getInstance().getUserStoreInfo().imId;
          YWConversation conversation = conversationService
              .getTribeConversation(Long.parseLong(TextUtils.isEmpty(imId) ? DEFAULT_USER : imId));
          unReadCount = conversation != null ? conversation.getUnreadCount() : 0;
        }
      }
    }
    return unReadCount;
  }

  /**
   * 登录IM
   *
   * @param userId userId
   */
  public void login(String userId) {
    imKit = (YWIMKit) YWAPI.getIMKitInstance(userId, APP_KEY);
    //开始登录
    loginService = imKit.getLoginService();
    Logger.log("IMManager", "账号：" + userId);
    YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, "YOUR_IM_PASSWORD");
    loginParam.setAutoLogin(true);
    loginService.login(loginParam, new IWxCallback() {
      @Override
      public void onSuccess(Object... arg0) {
        Logger.log("IMManager", "IM登录成功");
        initContactService();
        ContactHeadClickHelper.registerContactHeadClick();
        IMNotificationInitSampleHelper.init();
        addConnectionListener();
        registerTribeListener();
        registerPushListener();
        RxEventBus.getInstance().post(new TribeChangedEvent());
      }

      @Override
      public void onProgress(int arg0) {
      }

      @Override
      public void onError(int errCode, String description) {
        Logger.log("IMManager", "IM登录失败：" + description);
      }

    });
  }

  /**
   * 退出登录
   */
  public void logout() {
    if (loginService != null) {
      imKit.getConversationService().removePushListener(pushListener);
      imKit.getTribeService().removeTribeListener(tribeChangeListener);
      if (connectionListener != null) {
        imKit.getIMCore().removeConnectionListener(connectionListener);
      }
      imKit.clearNotification();
      loginService.logout(new IWxCallback() {
        @Override
        public void onSuccess(Object... objects) {
          contactService = null;
          Logger.log("IMManager", "IM退出成功");
        }

        @Override
        public void onError(int i, String s) {
          Logger.log("IMManager", "IM退出失败");
        }

        @Override
        public void onProgress(int i) {

        }
      });
    }
  }

  public void resetImKit() {
    if (UserManager.getInstance().getUserEntity() != null) {
      imKit = (YWIMKit) YWAPI.getIMKitInstance(
          UserManager.getInstance().getUserEntity().userId, APP_KEY);
      loginService = imKit.getLoginService();
      logout();
    }
  }

  public boolean isContactServiceReady() {
    UserEntity user = UserManager.getInstance().getUserEntity();
    if (contactService == null && user != null) {
      login(user.userId);
    } else if (contactService == null) {
      return false;
    }
    return true;
  }

  /**
   * 检查私聊模块是否可用
   *
   * @param context context
   * @return 是否可用
   */
  public boolean checkChatAvailable(Activity context) {
    UserEntity user = UserManager.getInstance().getUserEntity();
    if (user == null) {
      UserManager.getInstance().login(context);
      return false;
    } else if (UserManager.getInstance().isPostBanned()) {
      ToastUtils.show(context, ResourceUtil.getString(R.string.chat_prohibit_cannot_chat));
      return false;
    }
    if (contactService == null || imKit == null) {
      login(user.userId);
      return false;
    }
    return true;
  }

  /**
   * 检查群聊模块是否可用
   *
   * @param context context
   * @return 是否可用
   */
  public boolean checkTribeChatAvailable(Activity context) {
    UserEntity user = UserManager.getInstance().getUserEntity();
    if (user == null) {
      UserManager.getInstance().login(context);
      return false;
    } else if (UserManager.getInstance().isPostBanned()) {
      ToastUtils.show(context, ResourceUtil.getString(R.string.chat_prohibit_cannot_chat));
      return false;
    }
    if (contactService == null) {
      login(user.userId);
      return false;
    }
    return true;
  }

  public Fragment getChattingFragment(String userId) {
    return imKit == null ? new Fragment() : imKit.getChattingFragment(userId, APP_KEY);
  }

  public Fragment getTribeChattingFragment(String tribeId) {
    return imKit == null ? new Fragment()
        : imKit.getTribeChattingFragment(Long.parseLong(tribeId));
  }

  public Fragment getConversationFragment() {
    return imKit == null ? new Fragment() : imKit.getConversationFragment();
  }

  /**
   * 监听IM连接断开
   */
  private void addConnectionListener() {
    if (connectionListener == null) {
      connectionListener = new IYWConnectionListener() {
        @Override
        public void onReConnecting() {
        }

        @Override
        public void onReConnected() {
        }

        @Override
        public void onDisconnect(int code, String info) {
          if (code == -3) {
            UserManager.getInstance().logout();
            DialogFactory.createLoginDialog(ActivityStack.getInstance().getTopActivity(),
                ResourceUtil.getString(R.string.error_no_login_im));
          }
          contactService = null;
        }
      };
    }
    imKit.getIMCore().removeConnectionListener(connectionListener);
    imKit.getIMCore().addConnectionListener(connectionListener);
  }

  /**
   * 获取会话列表
   */
  public List<YWConversation> getConversationList() {
    List<YWConversation> conversationList;
    if (imKit == null) {
      conversationList = new ArrayList<>();
    } else {
      conversationList = imKit.getConversationService().getConversationList();
      if (conversationList == null) {
        conversationList = new ArrayList<>();
      }
    }
    return conversationList;
  }

  private void initContactService() {
    if (imKit == null) {
      Logger.log("IMManager", "IM黑名单初始化失败");
    } else {
      contactService = imKit.getContactService();
      IYWContactService.enableBlackList();
    }
  }

  /**
   * 加入到黑名单
   *
   * @param userId userId
   */
  public void addBlackContact(String userId) {
    contactService.addBlackContact(userId, APP_KEY, new IWxCallback() {
      @Override
      public void onSuccess(Object... arg0) {
        IYWContact contact = (IYWContact) arg0[0];
        if (blackContactHandler != null) {
          blackContactHandler.addToBlackSuccess();
        }
      }

      @Override
      public void onProgress(int arg0) {
      }

      @Override
      public void onError(int errCode, String description) {
        if (blackContactHandler != null) {
          blackContactHandler.addToBlackFail();
        }
      }
    });
  }

  /**
   * 从黑名单中删除
   *
   * @param userId userId
   */
  public void removeBlackContact(String userId) {
    contactService.removeBlackContact(userId, APP_KEY, new IWxCallback() {
      @Override
      public void onSuccess(Object... arg0) {
        IYWContact contact = (IYWContact) arg0[0];
        if (blackContactHandler != null) {
          blackContactHandler.removeToBlackSuccess();
        }
      }

      @Override
      public void onProgress(int arg0) {
      }

      @Override
      public void onError(int errCode, String description) {
        if (blackContactHandler != null) {
          blackContactHandler.removeToBlackFail();
        }
      }
    });
  }

  /**
   * @param userId userId
   * @return 是否黑名单用户
   */
  public boolean isBlackContact(String userId) {
    return contactService.isBlackContact(userId, APP_KEY);
  }

  public interface BlackContactHandler {
    void addToBlackSuccess();

    void addToBlackFail();

    void removeToBlackSuccess();

    void removeToBlackFail();
  }

  private void bindAdvices() {
    AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT,
        IMYWSDKGlobalConfig.class);
    AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT,
        IMNotificationInitSampleHelper.class);
    AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,
        IMCustomChattingUI.class);
    AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,
        IMCustomChattingOperation.class);
    AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT,
        IMCustomConversationList.class);
    AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT,
        IMConversationListItemClick.class);
  }

  public void setBlackContactHandler(BlackContactHandler blackContactHandler) {
    this.blackContactHandler = blackContactHandler;
  }

  public void queryOnlineStatus(IYWContact iywContact) {
    if (imKit != null) {
      List<IYWContact> contacts = new ArrayList<>();
      contacts.add(iywContact);
      queryContactsOnlineStatus(contacts);
    }
  }

  /**
   * 查询用户在线状态
   *
   * @param iywContacts iywContacts
   */
  public void queryContactsOnlineStatus(List<IYWContact> iywContacts) {
    if (imKit != null) {
      IWxCallback callback = new IWxCallback() {
        @Override
        public void onSuccess(Object... arg0) {
          Map<String, IYWOnlineContact> onlineMap = (Map<String, IYWOnlineContact>) arg0[0];
          List<Boolean> onlineList = new ArrayList<>();
          if (onlineMap != null) {
            for (Map.Entry<String, IYWOnlineContact> entry : onlineMap.entrySet()) {
              IYWOnlineContact online = entry.getValue();
              onlineList.add(online.getOnlineStatus() == 0);
            }
            if (onlineResultCallback != null) {
              onlineResultCallback.onSuccess(onlineList);
            } else {
              Logger.log("IMManager", "请求在线回调未设置");
            }
          }
        }

        @Override
        public void onProgress(int arg0) {

        }

        @Override
        public void onError(int errCode, String description) {
          if (onlineResultCallback != null) {
            onlineResultCallback.onFail();
          }
        }
      };
      imKit.getContactService().syncContactsOnlineStatus(iywContacts, callback);
    }
  }

  public void setOnlineResultCallback(RequestUserOnlineResult onlineResultCallback) {
    this.onlineResultCallback = onlineResultCallback;
  }

  public interface RequestUserOnlineResult {
    void onSuccess(List<Boolean> booleanList);

    void onFail();
  }

  public void registerPushListener() {
    imKit.getConversationService().addPushListener(pushListener);
  }

  public void registerTribeListener() {
    IYWTribeService service = imKit.getTribeService();
    service.getAllTribesFromServer(null);
    //群系统事件监听
    service.removeTribeListener(tribeChangeListener);
    service.addTribeListener(tribeChangeListener);
  }
}
