/*
 * Hosts a web page in a fragment, taking the start URL, game id and title from the host activity's
 * intent, or a fixed start page when the host is MainActivity. onCreateView builds and caches the
 * view once, then configures the WebView, sets the header bindings, syncs an encrypted cookie and
 * loads the start URL. The WebViewClient and WebChromeClient drive the progress bar, the header
 * title, the error panel and currentUrl, which goBackWeb and the retry button read. Page
 * JavaScript calls back through WebAppInterface to share, open app screens or start downloads.
 * File-chooser requests are answered in onActivityResult, and mSubscription, alive from onCreate
 * to onDestroy, holds Rx work started by the page.
 */
package com.raldabex.module.web;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.common.ShareMessage;
import com.raldabex.module.make.data.bean.MakeIndexRes;
import com.raldabex.module.my.ChargeActivity;
import com.raldabex.module.my.EditNickNameActivity;
import com.raldabex.module.my.EditPasswordActivity;
import com.raldabex.module.my.MyGoldsActivity;
import com.raldabex.module.my.SettingActivity;
import com.raldabex.module.recommend.ClassifyListActivity;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.DownloadClickListener;
import com.raldabex.util.ShareUtil;
import com.raldabex.widget.ShareDialogs;

import java.net.URLEncoder;
import java.util.HashMap;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommonWebViewFragment extends BaseListFragment implements CommonWebContract.View<CommonWebContract.Presenter> {

    /**
     * Binding for the header; its variables are set by number, so a wrong number silently updates
     * nothing or the wrong slot.
     */
    private ViewDataBinding commonWebViewBinding;
    private CommonWebContract.Presenter presenter;
    private LinearLayout exceptionLL;
    private ProgressBar actCommonWebPb;
    private static final String TAG = "CommonWebViewFragment";
    private WebView commonWebView;
    private View rootView;
    private ImageView shareImageview;
    private String title;
    BaseActivity act;
    /**
     * Collects subscriptions started from toGameDetail; created in onCreate before any view
     * exists, so it is ready when page JavaScript first runs.
     */
    private CompositeSubscription mSubscription;

    static HashMap<String, Long> downloading = new HashMap<String, Long>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here cancels pending game-info requests, so their onNext no longer fires
        // after the fragment is destroyed.
        mSubscription.unsubscribe();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its WebView are built once per fragment instance and reused on later
        // onCreateView calls, so the loaded page and its history survive a view rebuild.
        if (rootView == null) {

            commonWebViewBinding = DataBindingUtil.inflate(inflater, R.layout.webview_frag_view, container, false);
            rootView = commonWebViewBinding.getRoot();
            commonWebView = (WebView) rootView.findViewById(R.id.act_common_web_view);
            exceptionLL = (LinearLayout) rootView.findViewById(R.id.data_exception_ll);
            actCommonWebPb = (ProgressBar) rootView.findViewById(R.id.act_common_web_pb);
            shareImageview = (ImageView) rootView.findViewById(R.id.share_imageview);

            // Extras are read before getUrl because getUrl may replace origenUrl and branches on
            // title.
            gameID = getActivity().getIntent().getStringExtra("gameId");
            origenUrl = getActivity().getIntent().getStringExtra("webUrl");
            title = getActivity().getIntent().getStringExtra("title");
            initWebView();
            // getUrl must run before loadUrl: under MainActivity it overwrites origenUrl, and
            // loading first would open the intent URL instead.
            getUrl();
            loadUrl();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 加载url
     *
     */
    private void loadUrl() {
        // origenUrl is null when the intent has no webUrl extra and the host is not MainActivity;
        // then nothing loads. Cookies are synced first so the first request already carries them.
        if (origenUrl != null) {
            synCookies();
            commonWebView.loadUrl(origenUrl);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one right after onCreateView has already
        // loaded the same URL, so that page is requested again.
        if("http://h5.gamesite.example/h5/site/page?name=tocharge".equals(origenUrl)){
            commonWebView.loadUrl(origenUrl);
        }
        super.onResume();
    }

    private String gameID;
    private String origenUrl = null;
    /**
     * 当前加载页面链接
     */
    private String currentUrl = null;
    /**
     * Lets onPageFinished tell the start page apart from later pages.
     */
    private boolean isFirstLoad = true;
    /**
     * Downloads are not fetched in the app; the URL is handed to whatever activity handles
     * ACTION_VIEW for it.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    //初始化webView
    private void initWebView() {
        commonWebView.setHorizontalScrollBarEnabled(false);
        WebSettings mWebSettings = commonWebView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        mWebSettings.setAppCacheMaxSize(1024 * 1024);//设置缓冲大小，我们设定缓存大小为1MB
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        //启动应用缓存
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAllowFileAccess(true);

        mWebSettings.setDomStorageEnabled(true);
        //开启最大渲染选项
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //改变userAgentString , 在请求下加入标识,
        String userAgentString = mWebSettings.getUserAgentString();
        mWebSettings.setUserAgentString(userAgentString + "/ wft/android/client");
        mWebSettings.setJavaScriptEnabled(true);
        //webview下载附件
        commonWebView.setDownloadListener(downloadListener);

        commonWebView.setWebViewClient(webViewClient);
        commonWebView.setWebChromeClient(webChromeClient);
        // Page scripts reach WebAppInterface as the global object androidjs; this only works
        // because JavaScript was enabled above.
        commonWebView.addJavascriptInterface(new WebAppInterface(),"androidjs");
        exceptionLL.findViewById(R.id.empty_root_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the last page the user navigated to, or the start page if the first load
                // is the one that failed. Example: an error on the start page leaves currentUrl
                // null, so origenUrl is reloaded.
                String retryUrl = currentUrl != null ? currentUrl : origenUrl;
                if (retryUrl != null) {
                    exceptionLL.setVisibility(View.GONE);
                    commonWebView.loadUrl(retryUrl);
                }
            }
        });
    }

    // 绑定变量：38 为左侧图标，75 为标题，67 为按钮文字，13 为按钮点击
    private void getUrl(){
        // In MainActivity the fixed start URL replaces any intent URL, and the share image opens
        // an invite page through a navigator that requires login first.
        if(getActivity() instanceof MainActivity)
        {
            origenUrl = "http://h5.gamesite.example/h5/money/rule";
            commonWebViewBinding.setVariable(38,R.mipmap.common_search_orange);
            commonWebViewBinding.setVariable(75,"赚钱");
            shareImageview.setVisibility(View.VISIBLE);
            shareImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openUrlRequiringLogin(getActivity(), "http://h5.gamesite.example/h5/invite/entry", "邀请好友");
                }
            });
        } else {
            shareImageview.setVisibility(View.GONE);
            commonWebViewBinding.setVariable(38,R.mipmap.common_icon_left_arrow_orange);
            // Only when the title extra equals this exact check-in text does the header button get
            // text and a click that opens the gold record screen.
            if ("每日签到".equals(title)) {
                commonWebViewBinding.setVariable(67,"金币记录");
                commonWebViewBinding.setVariable(13,new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyGoldsActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
            }
        }
    }


    private WebViewClient webViewClient = new WebViewClient(){

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.e("errorCode-----------" + errorCode);
            // The failed page's body is blanked first so only the exception panel is seen over the
            // WebView.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            exceptionLL.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the app handled the URL and the WebView will not load it; false
            // lets the WebView load it. Example: "tel:123" opens the dialer and returns true; a
            // "raldabex:" URL is sent to an app activity and returns true; an "https:" URL returns
            // false and loads in place. A failed startActivity is logged and still returns true.
            boolean handled = true;
            Log.e(TAG, "shouldOverrideUrlLoading: " + url);
            if(!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:"))
            {
                Uri uri = Uri.parse(url);
                if("raldabex".equals(uri.getScheme()))
                {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e(TAG, "shouldOverrideUrlLoading: ", e);
                    }
                }else{
                    handled = false;
                }
            }else{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, "shouldOverrideUrlLoading: ", e);
                }
            }
            return handled;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A non-empty document title overrides whatever header title getUrl set.
            if(!TextUtils.isEmpty(view.getTitle())){
                commonWebViewBinding.setVariable(75, view.getTitle());
            }
            try {
                // The first finished page leaves currentUrl null; each later page records its URL.
                // Example: start page A finishes, so currentUrl is null; the user opens B, so
                // currentUrl becomes B.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    currentUrl = null;
                } else {
                    currentUrl = url;
                }
            } catch (Exception e) {
                Log.e(TAG, "onPageFinished: ", e);
            }

        }
    };

    private ValueCallback<Uri> uploadUriMsg = null;
    private ValueCallback<Uri[]> uploadUrisMsg = null;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar hides at 100 and reappears at the next value below 100, so each new
            // navigation shows it again.
            if (newProgress == 100) {
                actCommonWebPb.setVisibility(View.GONE);
            } else {
                if (View.VISIBLE != actCommonWebPb.getVisibility()) {
                    actCommonWebPb.setVisibility(View.VISIBLE);
                }
                actCommonWebPb.setProgress(newProgress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title can arrive here before onPageFinished, so the header updates while the
            // page is still loading.
            commonWebViewBinding.setVariable(75, title);
        }

        // These three overloads are not in the public WebChromeClient API, so they carry no
        // @Override and are matched by signature; each stores a single-Uri callback for
        // onActivityResult. This one accepts any file type, the other two only images.
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadUriMsg = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {


            uploadUriMsg = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadUriMsg = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app will answer filePathCallback later, here in
            // onActivityResult.
            uploadUrisMsg = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
            return true;
        }
    };

    /**
     * Answers the file chooser: the picked file, or null when cancelled, so a later chooser can
     * open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A cancelled pick, or a result with no intent, gives null.
            Uri result = (data == null || resultCode != android.app.Activity.RESULT_OK) ? null : data.getData();
            if (uploadUriMsg != null) {
                uploadUriMsg.onReceiveValue(result);
                uploadUriMsg = null;
            }
            if (uploadUrisMsg != null) {
                // The array callback gets a one-element array, or null when nothing was picked.
                uploadUrisMsg.onReceiveValue(result == null ? null : new Uri[]{result});
                uploadUrisMsg = null;
            }
        }
    }

    @Override
    public void updateLoadingTitle(int count, String url) {
        Logger.d("updateLoadingTitle count = " + count);
        // Writes the count as text into binding slot 17; for example 5 becomes "5".
        commonWebViewBinding.setVariable(17,count==0?"0":count+"");
    }

    @Override
    public void setPresenter(CommonWebContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showResult(MakeIndexRes makeIndexRes) {

    }


    /**
     * Methods here are called by page JavaScript on a WebView background thread, not the UI
     * thread; the methods that change views post to runOnUiThread.
     */
    public class WebAppInterface {
        public WebAppInterface() {
        }



        @JavascriptInterface
        public void onQQFriendsClick(String icon,String title,String desp ,String url)
        {
            ShareUtil.shareToQQ(getActivity(), title, desp, url, icon);
        }

        @JavascriptInterface
        public void onQQZoneClick(String icon,String title,String desp ,String url)
        {
            ShareUtil.shareToQzone(getActivity(), title, desp, url, icon);
        }


        @JavascriptInterface
        public void onSinaClick(String icon,String title,String desp ,String url)
        {
            // The bitmap sent with this share is the app launcher icon, decoded on each call,
            // rather than the page-supplied icon.
            ShareUtil.shareToWeibo(getActivity(), title, desp, url, BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher));

        }

        @JavascriptInterface
        public void onWeChatClick(String icon,String title,String desp ,String url)

        {
           // This method and onWeCircleClick pass the same values except the int before the API
           // handle: 0 here, 1 there.
           ShareUtil.shareToWeixin(getActivity(), null, desp, url, BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher), 0, CommonWebViewAvtivity.mWeixinAPI);
        }

        @JavascriptInterface
        public void onWeCircleClick(String icon,String title,String desp ,String url)
        {
            ShareUtil.shareToWeixin(getActivity(), null, desp, url, BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher), 1, CommonWebViewAvtivity.mWeixinAPI);
        }

        @JavascriptInterface
        public void onCopyClick(String url)
        {
            CommonUtil.copyToClipboard(url, getActivity());
        }

        @JavascriptInterface
        public void completeUsername() {
            Intent intent = new Intent(getActivity(), EditNickNameActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void uploadAvatar() {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void setPassword() {
            Intent intent = new Intent(getActivity(), EditPasswordActivity.class);
            // Extra "tab" set to 1 is read by EditPasswordActivity.
            intent.putExtra("tab", 1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void downloadGame() {
            Intent intent = new Intent(getActivity(), ClassifyListActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void firstCharge() {
            Intent intent = new Intent(getActivity(), ChargeActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareWithLocal(String icon,String title,String desp ,String url) {
            final ShareMessage shareMessage = new ShareMessage(icon, title, desp, url);
            // A dialog must be shown on the UI thread, and this method runs on the WebView's
            // background thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialogs.showShareDialog(getActivity(), shareMessage, null);
                }
            });
        }

        @JavascriptInterface
        public void toLogin() {
            ActivityNavigator.openLogin(getActivity());
        }

        @JavascriptInterface
        public void toGameDetail(String gameId, int typeId) {
            // title here is the fragment's title extra, since this method has no such parameter.
            // On that one page the game info is fetched on an IO thread and the download starts on
            // the main thread; errors are ignored.
            if("攻略".equals(title)){
                mSubscription.add(RecommendRepository.getInstance(getContext()).getGameGroupInfo(gameId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GameBaseInfo>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GameBaseInfo gameBaseInfo) {
                                DownloadClickListener.startDownload(getContext(), gameBaseInfo);
                            }
                        }));

            }
            // The detail screen opens in every case, right away, without waiting for the download
            // request above.
            ActivityNavigator.openGameDetailsAtIndex(gameId, typeId, getActivity());
        }

        @JavascriptInterface
        public void toGiftDetail(String giftId) {
            ActivityNavigator.openGiftDetail(getActivity(), giftId);
        }

        @JavascriptInterface
        public void toCouponDetail(String couponId) {
            ActivityNavigator.openCouponDetail(getActivity(), couponId);
        }

        @JavascriptInterface
        public void toCharge() {
            ActivityNavigator.openCharge(getActivity());
        }

        @JavascriptInterface
        public void canShareSelf(boolean showEntry, String icon,String title,String desp ,String url) {
            // When showEntry is false the header button is left as it was.
            if (showEntry) {
                final ShareMessage shareMessage = new ShareMessage(icon, title, desp, url);
                // View bindings are changed on the UI thread. The header button becomes a share
                // button for the page-supplied message, replacing any earlier text and click such
                // as the check-in button.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commonWebViewBinding.setVariable(67, "分享");
                        commonWebViewBinding.setVariable(13, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareDialogs.showShareDialog(getActivity(), shareMessage, null);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 把Cookie同步到WebView
     */
    private void synCookies() {
        // createInstance must be called before CookieSyncManager.getInstance below, which throws
        // otherwise.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie holds client type, game id (null when the intent had none), user id and
        // version code as a string. It is serialized to JSON, encrypted, URL-encoded and stored
        // under a single cookie name.
        MyWebCookie cookie = new MyWebCookie();
        cookie.setClienttype("Android");
        cookie.setGameId(gameID);
        cookie.setUid(CommonUtil.getUid(getActivity()));
        cookie.setVersion(CommonUtil.getVersionCode(getActivity()) + "");
        Logger.d("JSON--------------" + JSON.toJSONString(cookie));
        // If encryption or encoding throws, the cookie is not set and the page still loads without
        // it.
        try {
            cookieManager.setCookie(".gamesite.example/", "shunwan=" + URLEncoder.encode(AesCipher.encrypt(JSON.toJSONString(cookie), "default_secret"), "UTF-8"));
        } catch (Exception e) {
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * currentUrl empty, as on the start page, finishes the activity. A currentUrl different from
     * origenUrl goes back one page. A currentUrl equal to origenUrl finishes. If origenUrl is
     * empty while currentUrl is set, nothing happens. Example: start page A, user on B, so back
     * returns to A.
     */
    public void goBackWeb() {
        if (TextUtils.isEmpty(currentUrl)) {
            getActivity().finish();
        } else {
            if (!TextUtils.isEmpty(origenUrl) && !origenUrl.equals(currentUrl)) {
                commonWebView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                if (!TextUtils.isEmpty(origenUrl) && origenUrl.equals(currentUrl)) {
                    getActivity().finish();
                }
            }
        }
    }
}
