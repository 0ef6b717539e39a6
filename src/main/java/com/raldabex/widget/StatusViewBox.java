/*
 * Extends DynamicBox with preset state views for a page, registered by tag in initViews during
 * construction. These are a loading view with an animated bar, an empty-data view, a network-error
 * view and a server-error view. showFriendEmpty adds an optional friend-empty view. Both error
 * views refresh the same way: their button restarts the attached Presenter and then notifies the
 * ErrorViewClickListener, each only when non-null. The Activity kept from construction supplies
 * the inflater, the navigation context and the application context.
 */
package com.raldabex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldabex.R;
import com.raldabex.core.presenter.Presenter;
import com.raldabex.util.ActivityNavigator;

import io.github.bunnyblue.droidfix.AntilazyLoad;
import mehdi.sakout.dynamicbox.DynamicBox;

public class StatusViewBox extends DynamicBox {
    /**
     * Every constructor sets this before calling initViews, which needs it to get the layout
     * inflater.
     */
    private Activity activity;
    /**
     * The presenter can be replaced at any time: the refresh handlers read the field on each
     * click, so the latest one set is used.
     */
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    private Presenter presenter;
    public  StatusViewBox(Activity activity, View rootView) {
     super(activity, rootView);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.activity = activity;
        initViews(false);
    }

    /**
     * This is the only constructor that can show the loading view's subtitle; the other two pass
     * false.
     */
    public StatusViewBox(FragmentActivity activity, View rootView,boolean isSubTitle) {
        super(activity, rootView);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.activity = activity;
        initViews(isSubTitle);
    }

     /**
      * The presenter is assigned after initViews, which still works because the click handlers
      * read the field only when tapped.
      */
     public StatusViewBox(Activity activity, View rootView,Presenter presenter) {
        super(activity, rootView);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.activity = activity;
        initViews(false);
        this.presenter = presenter;
    }



            /**
             * Returns null only when the held activity is null, which happens only if a null
             * Activity was passed to a constructor.
             */
            public Context getAppContext(){
                if (null != activity) {
                    return activity.getApplicationContext();
                } else {
                    return null;
                }
            }


    public void showFriendEmpty() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so after it is added the layout params are set explicitly to
        // make the view fill the box.
        View layoutView = inflater.inflate(R.layout.layout_friend_empty, null, false);
        ImageView inviteFriend = (ImageView) layoutView.findViewById(R.id.no_friend_imageview);
        inviteFriend.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Opens the invite page through the login-requiring navigator, passing the given
                // string as the page title.
                ActivityNavigator.openUrlRequiringLogin(activity, "http://h5.example/h5/invite/entry", "邀请好友");
            }
        });

        // Registered under the tag "friend"; callers show it through DynamicBox using that tag.
        addCustomView(layoutView, "friend");
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }
    public interface ErrorViewClickListener{
        void onErrorViewClick();
    }
    private ErrorViewClickListener errorListener;

    private void initViews(boolean subTitle) {
        //MyLoading
        LayoutInflater inflater = activity.getLayoutInflater();
        View layoutView = inflater.inflate(R.layout.dialog_my_loading, null, false);
        ImageView imageView_bar = (ImageView) layoutView.findViewById(R.id.dialog_loading_bar);
        View dialog_loading_title = layoutView.findViewById(R.id.dialog_loading_title);

        // The title under the loading bar shows only when subtitles were requested; GONE also
        // removes the space it would take.
        if (subTitle){
            dialog_loading_title.setVisibility(View.VISIBLE);
        }else{
            dialog_loading_title.setVisibility(View.GONE);
        }

        // The loading bar's drawable must be an AnimationDrawable or this cast throws. The
        // animation is started once here, at construction.
        AnimationDrawable drawable = (AnimationDrawable) imageView_bar.getDrawable();
        drawable.start();
        addCustomView(layoutView, "loading");
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View layout = inflater.inflate(R.layout.layout_data_empty, null, false);
        addCustomView(layout, "empty");
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //Error
        View errorLayout = inflater.inflate(R.layout.layout_data_exception, null, false);
        // Both error layouts use the same button id, empty_root_btn, so each button is looked up
        // within its own inflated layout.
        View serverErrorLayout = inflater.inflate(R.layout.layout_data_server_err, null, false);
        ImageButton error_refresh = (ImageButton) errorLayout.findViewById(R.id.empty_root_btn);
        error_refresh.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                com.orhanobut.logger.Logger.d("onClick");
                // The presenter restart and the listener callback are independent: either, both or
                // neither may run, always in this order.
                if (null!=presenter) {
                    com.orhanobut.logger.Logger.d("presenter.subscribe()");
                    presenter.start();
                }
                 if(null!=errorListener){
                     com.orhanobut.logger.Logger.d("onDynamicError.onErrorViewClick()");
                    errorListener.onErrorViewClick();
                }
            }
        });
        ImageButton server_error_refresh = (ImageButton) serverErrorLayout.findViewById(R.id.empty_root_btn);
        server_error_refresh.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                com.orhanobut.logger.Logger.d("onClick");
                if (null!=presenter) {
                    com.orhanobut.logger.Logger.d("presenter.subscribe()");
                    presenter.start();
                }
                if(null!=errorListener){
                    com.orhanobut.logger.Logger.d("onDynamicError.onErrorViewClick()");
                 errorListener.onErrorViewClick();
                }
            }
        });
        addCustomView(errorLayout, "error");

        // Callers select this view by the exact tag string "sever_error".
        addCustomView(serverErrorLayout, "sever_error");
        errorLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        serverErrorLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }
}
