package cn.m4399.operate.controller.fragment;

/**
 * The web register page: the login page's flow with the register action; a new account signs in
 * through the same redirect.
 */
public class WebRegisterFragment extends WebOauthFragment {

    @Override
    protected String getTitleName() {
        return "m4399loginsdk_register_title";
    }

    @Override
    protected String getAuthAction() {
        return "register";
    }
}
