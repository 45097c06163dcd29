/*
 * Shows one of three network-error states, chosen by the error_type argument. On Retry it rebuilds
 * the requested page from the schema that readArguments read, and passes the same arguments on.
 * Cancelling ends the login as cancelled through notifyCancelled, which RequestConfigFragment also
 * uses.
 */
package cn.m4399.operate.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.common.controller.ControllerSchema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.util.NetworkUtils2;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.util.ToastUtils;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.common.view.widget.NetworkErrorView;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.auth.LoginResult;
import cn.m4399.operate.auth.LoginSession;
import cn.m4399.operate.controller.FragmentFactory;
import cn.m4399.operate.controller.LoginSchema;

/**
 * The network-error page: no network (error_type absent or 1), timeout (2) or proxy error (3).
 * Retry shows the requested page again once the network is back.
 */
public class NetworkErrorFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceHelper.getLayoutId("m4399loginsdk_fragment_network_error"), container, false);
        NavigationBarView barView = (NavigationBarView) rootView.findViewById(ResourceHelper.getId("network_error_navigation_bar"));
        barView.setTitle(ResourceHelper.getString("m4399loginsdk_login_title"));
        barView.setNavigationListener(new NavigationBarView.NavigationListener() {
            @Override
            public void onBackClick() {
                controller.onBackPressed();
            }
        });
        NetworkErrorView errorView = (NetworkErrorView) rootView.findViewById(ResourceHelper.getId("network_error_view"));
        // When the arguments or the key are missing the type is 1. Any value other than 2 or 3,
        // such as 0 or 5, also shows the no-network state.
        int errorType = args == null ? 1 : args.getInt("error_type", 1);
        if (errorType == 2) {
            errorView.showTimeout();
        } else if (errorType == 3) {
            errorView.showProxyError();
        } else {
            errorView.showNoNetwork();
        }
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        return rootView;
    }

    /**
     * Without a network only a toast is shown and this page stays. With one, the page for
     * schemaType replaces it, passing 0, so none of the clear, back-stack or animation flags is
     * set.
     */
    private void retry() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.show(getActivity(), ResourceHelper.getString("m4399loginsdk_login_no_network"));
        } else if (controller != null) {
            BaseFragment fragment = new FragmentFactory().createFragment(new LoginSchema(schemaType));
            // The same args go on, so the new page sees the schema and the other arguments this
            // page got.
            fragment.setArguments(args);
            controller.showFragment(fragment, 0);
        }
    }

    @Override
    public void onCancelled() {
        notifyCancelled();
    }

    /**
     * Tells the listener that the user closed the login before it finished.
     */
    static void notifyCancelled() {
        // Code 260 is the same cancelled code the game box page reports. With no listener
        // registered, nothing is reported.
        OperateCenter.ValidateListener listener = LoginSession.getInstance().getListener();
        if (listener != null) {
            listener.onValidateFinished(new LoginResult(260, ResourceHelper.getString("m4399loginsdk_login_cancled")));
        }
    }

    @Override
    protected void readArguments() {
        args = getArguments();
        // Schema code 1 is used when the arguments hold no schema; retry builds its LoginSchema
        // from this value.
        schemaType = 1;
        if (args != null && args.getSerializable("schema") != null) {
            schemaType = ((ControllerSchema) args.getSerializable("schema")).getSchemaCode();
        }
    }
}
