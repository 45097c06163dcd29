/*
 * Maps a schema code to the first fragment the host activity shows, taking the network state and
 * the server config fetch status into account.
 */
package cn.m4399.operate.controller;

import cn.m4399.common.util.GboxUtils;
import cn.m4399.common.controller.ControllerSchema;
import cn.m4399.common.controller.FragmentProvider;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.operate.auth.LoginSession;
import cn.m4399.operate.controller.fragment.GboxOauthFragment;
import cn.m4399.operate.controller.fragment.NetworkErrorFragment;
import cn.m4399.operate.controller.fragment.RequestConfigFragment;
import cn.m4399.operate.controller.fragment.WebOauthFragment;
import cn.m4399.operate.controller.fragment.WebRegisterFragment;

public class FragmentFactory extends FragmentProvider {

    // schema: 1 登录, 3 注册, 4 无网络
    public BaseFragment createFragment(ControllerSchema schema) {
        BaseFragment fragment;
        // Schema 4 wins regardless of the config state.
        if (schema.getSchemaCode() == 4) {
            fragment = new NetworkErrorFragment();
        } else {
            // Until the config has been fetched, login and register both get RequestConfigFragment
            // instead.
            boolean ready = LoginSession.getInstance().getServerConfig().isFetched();
            switch (schema.getSchemaCode()) {
                case 1:
                    // For login, an available Gbox yields GboxOauthFragment, otherwise
                    // WebOauthFragment; a fetched config without Gbox therefore gives
                    // WebOauthFragment.
                    fragment = ready ? (
                            GboxUtils.isGboxAvailable() ?
                                    new GboxOauthFragment() :
                                    new WebOauthFragment()) :
                            new RequestConfigFragment();
                    break;
                case 3:
                    fragment = ready ? (new WebRegisterFragment()) : new RequestConfigFragment();
                    break;
                default:
                    // Any other code, such as 2, throws.
                    throw new IllegalArgumentException("Unexpected schmea value: " + schema.getSchemaCode());
            }
        }
        return fragment;
    }
}
