/*
 * Static helpers that start the app's screens. Each one builds an explicit Intent for one
 * activity, attaches the extras that screen expects under fixed keys, and starts it from the
 * caller's Context or Activity. The two URL helpers send links with the raldabex scheme to a VIEW
 * intent and open everything else in the in-app web view; one of them first sends users without a
 * stored uid to login. Other helpers reset the task to the main screen, stack the main screen and
 * game details in one call, or commit a fragment into a container.
 */
package com.raldabex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.raldabex.MainActivity;
import com.raldabex.MyApplication;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.details.CouponDetailActivity;
import com.raldabex.module.details.GameDetailsActivity;
import com.raldabex.module.details.GiftDetailActivity;
import com.raldabex.module.details.SubjectDetailActivity;
import com.raldabex.module.download.DownloadRecordActivity;
import com.raldabex.module.my.ChargeActivity;
import com.raldabex.module.my.QuestionDetailActivity;
import com.raldabex.module.my.data.bean.ServiceQuestion;
import com.raldabex.module.recommend.BookNewGameActivity;
import com.raldabex.module.recommend.ClassifyDetailActivity;
import com.raldabex.module.recommend.ClassifyListActivity;
import com.raldabex.module.recommend.ReleaseActivity;
import com.raldabex.module.recommend.SearchActivity;
import com.raldabex.module.recommend.data.bean.GameClassify;
import com.raldabex.module.register_login.LoginActivity;
import com.raldabex.module.web.CommonWebViewAvtivity;

public class ActivityNavigator {
    /**
     * Adds the fragment into container frameId rather than replacing it, so calling this twice for
     * the same container leaves both fragments there.
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager,
                                   @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state, at the cost that the change may be missing if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The game is identified only by its id under the key gameId; openGameDetailsAtIndex uses the
     * same key and adds openIndex.
     */
    public static void openGameDetails(String mGameId, Context context) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("gameId", mGameId);
        context.startActivity(intent);
    }

    /**
     * GameBaseInfo is Serializable (openMainThenGame stores it with putSerializable), so the whole
     * object travels in the extras under gameBaseInfo, along with openIndex.
     */
    public static void openGameDetailsWithInfo(GameBaseInfo gameBaseInfo, Activity currentActivity, int openIndex) {
        Intent intent = new Intent(currentActivity, GameDetailsActivity.class);
        intent.putExtra("gameBaseInfo", gameBaseInfo);
        intent.putExtra("openIndex", openIndex);
        currentActivity.startActivity(intent);
    }

    public static void openGameDetailsAtIndex(String mGameId, int openIndex, Activity currentActivity) {
        Intent intent = new Intent(currentActivity, GameDetailsActivity.class);
        intent.putExtra("gameId", mGameId);
        intent.putExtra("openIndex", openIndex);
        currentActivity.startActivity(intent);
    }

    /**
     * Unpacks the GameClassify into three separate extras (id, title and type), so the detail
     * screen never receives the object itself; openClassifyDetailPage starts the same screen with
     * none of them.
     */
    public static void openClassifyDetailWithInfo(GameClassify gameClassify, Activity currentActivity) {
        Intent intent = new Intent(currentActivity, ClassifyDetailActivity.class);
        intent.putExtra("categoryId", gameClassify.getCategoryId());
        intent.putExtra("categoryTitle", gameClassify.getCategoryTitle());
        intent.putExtra("categoryType", gameClassify.getCategoryType());
        currentActivity.startActivity(intent);
    }

    public static void openSearch(ClassifyListActivity currentActivity) {
        Intent intent = new Intent(currentActivity, SearchActivity.class);
        currentActivity.startActivity(intent);
    }

    /**
     * When CommonUtil.getUid returns null or empty, only the login screen opens and the URL is
     * dropped rather than kept for after login.
     */
    public static void openUrlRequiringLogin(Context context, String mUrl, String mTitle) {
        String uid = CommonUtil.getUid(context);
        if (TextUtils.isEmpty(uid)) {
            openLogin(context);
        } else {
            Uri uri = Uri.parse(mUrl);

            String scheme = uri.getScheme();
            // Links with the app's own raldabex scheme go to the system as a VIEW intent so a
            // matching activity can take them. If starting it throws, for example when nothing
            // resolves, the error is logged and the link falls through to the web view.
            if ("raldabex".equals(scheme)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e, "uri");
                }
            }
            // sourceType is a static field shared through MyApplication, and it is set to 1 just
            // before the web view is opened from here.
            MyApplication.sourceType = "1";
            Intent intent = new Intent(context, CommonWebViewAvtivity.class);
            intent.putExtra("webUrl", mUrl);
            intent.putExtra("title", mTitle);
            context.startActivity(intent);
        }
    }

    /**
     * Same routing as openUrlRequiringLogin but with no login check; a null or empty URL makes it
     * return without starting anything.
     */
    public static void openUrl(Context context, String mUrl, String mTitle) {
        if (!TextUtils.isEmpty(mUrl)) {
            Uri uri = Uri.parse(mUrl);

            String scheme = uri.getScheme();
            if ("raldabex".equals(scheme)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e, "uri");
                }
            }
            MyApplication.sourceType = "1";
            Intent intent = new Intent(context, CommonWebViewAvtivity.class);
            intent.putExtra("webUrl", mUrl);
            intent.putExtra("title", mTitle);
            context.startActivity(intent);
        }
    }


    public static void openGiftDetail(Activity context, String goodsId) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("giftId", goodsId);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TASK together with NEW_TASK finishes every activity in the task and starts
     * MainActivity as its new root, so pressing back leaves the app instead of returning to the
     * caller.
     */
    public static void openMainClearTask(Activity currentActivity) {
        Intent intent = new Intent(currentActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        currentActivity.startActivity(intent);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    //打开主页，类型为 game 时再打开游戏详情
    public static void openMainThenGame(Activity activity, String mType, String mId) {
        Intent intent = new Intent(activity, MainActivity.class);

        Intent intentGame = new Intent();
        // Only the exact type game adds the details screen. The id is wrapped in a fresh
        // GameBaseInfo that holds nothing but that id, under the same gameBaseInfo key that
        // openGameDetailsWithInfo uses, but with no openIndex.
        if (("game").equals(mType)) {
            GameBaseInfo gameBaseInfo = new GameBaseInfo();
            gameBaseInfo.setGameId(mId);
            intentGame.setClass(activity, GameDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("gameBaseInfo", gameBaseInfo);
            intentGame.putExtras(bundle);
            // startActivities launches both screens at once with details on top, so pressing back
            // from the game returns to MainActivity rather than to the caller.
            activity.startActivities(new Intent[]{intent, intentGame});
        } else {
            // Any other type, including null, opens only MainActivity and ignores mId.
            activity.startActivity(intent);
        }
    }

    public static void openCharge(Context context) {
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }

    public static void openCouponDetail(Context context, String cId) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("couponId", cId);
        context.startActivity(intent);
    }

    public static void openClassifyDetailPage(Context context) {
        Intent intent = new Intent(context, ClassifyDetailActivity.class);
        context.startActivity(intent);
    }

    public static void openRelease(Context context) {
        Intent intent = new Intent(context, ReleaseActivity.class);
        context.startActivity(intent);
    }

    /**
     * ServiceQuestion goes whole into the extras under question, so it has to stay Serializable or
     * Parcelable.
     */
    public static void openQuestionDetail(Context context, ServiceQuestion question) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("question", question);
        context.startActivity(intent);
    }

    public static void openSubjectDetail(Context context, String subjectID) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("subjectID", subjectID);
        context.startActivity(intent);
    }

    public static void openDownloadRecord(Context context) {
        Intent intent = new Intent(context, DownloadRecordActivity.class);
        context.startActivity(intent);
    }

    public static void openBookNewGame(Context context) {
        Intent intent = new Intent(context, BookNewGameActivity.class);
        context.startActivity(intent);
    }
}
