/*
 * A loading page that fetches the server config through the session's ServerConfig when its view
 * is created and records whether the fetch succeeded. It then replaces itself with the page for
 * the requested schema, or with NetworkErrorFragment, and hands either one the same arguments. The
 * schema code comes from the schema argument in readArguments and is 1 when there is none.
 */
package cn.m4399.operate.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.common.controller.ControllerSchema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.operate.auth.LoginSession;
import cn.m4399.operate.auth.ServerConfig;
import cn.m4399.operate.controller.FragmentFactory;
import cn.m4399.operate.controller.LoginSchema;

/**
 * Shown while the server config is not there yet: fetches it, then shows the requested page, or
 * the network-error page when neither host answers.
 */
public class RequestConfigFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceHelper.getLayoutId("m4399loginsdk_fragment_request_config"), container, false);
        NavigationBarView barView = (NavigationBarView) rootView.findViewById(ResourceHelper.getId("request_config_navigation_bar"));
        barView.setTitle(ResourceHelper.getString("m4399loginsdk_login_title"));
        barView.setNavigationListener(new NavigationBarView.NavigationListener() {
            @Override
            public void onBackClick() {
                controller.onBackPressed();
            }
        });
        // Runs from onCreateView, so a new fetch starts each time the view is created again.
        fetchConfig();
        return rootView;
    }

    private void fetchConfig() {
        final ServerConfig serverConfig = LoginSession.getInstance().getServerConfig();
        serverConfig.fetch(new ServerConfig.Callback() {
            @Override
            public void onResult(boolean success) {
                // Recorded before the controller check, so the session keeps the fetch outcome
                // even when this page is gone.
                serverConfig.setFetched(success);
                // The page may have been closed while the request ran.
                if (controller == null) {
                    return;
                }
                BaseFragment fragment = success
                        ? new FragmentFactory().createFragment(new LoginSchema(schemaType))
                        : new NetworkErrorFragment();
                // On failure the error page gets these args too, so its retry can rebuild the same
                // schema.
                fragment.setArguments(args);
                controller.showFragment(fragment, 0);
            }
        });
    }

    @Override
    public void onCancelled() {
        // Cancelling here reports the same 260 cancelled result as the error page.
        NetworkErrorFragment.notifyCancelled();
    }

    @Override
    protected void readArguments() {
        args = getArguments();
        schemaType = 1;
        if (args != null && args.getSerializable("schema") != null) {
            schemaType = ((ControllerSchema) args.getSerializable("schema")).getSchemaCode();
        }
    }
}
