/*
 * Converts between layouts and their binding objects. getDataBinder takes a layout resource id and
 * an inflated root view, finds the matching binding class, and returns what its static bind gives
 * back for that view and the caller's DataBindingComponent. getLayoutId turns a root-view tag such
 * as "layout/title_bar_0" into that layout's id. convertBrIdToString turns a small integer id into
 * a property name from a fixed table. A caller holding only a tagged view can pass getLayoutId's
 * result to getDataBinder; an unknown tag yields 0, which is never a resource id, so that chain
 * ends in null.
 */
package android.databinding;

import android.view.View;

import com.raldabex.R;
import com.raldabex.databinding.ActivityBookNewGameBinding;
import com.raldabex.databinding.GameDetailItemGiftBinding;
import com.raldabex.databinding.GameDetailItemRewardBinding;
import com.raldabex.databinding.GiftCenterViewBinding;
import com.raldabex.databinding.GiftDetailFragBinding;
import com.raldabex.databinding.ItemAboutGameBinding;
import com.raldabex.databinding.BookNewGameItemBinding;
import com.raldabex.databinding.ItemCouponWelfareBinding;
import com.raldabex.databinding.CustomerQuestionItemBinding;
import com.raldabex.databinding.GameStrategyItemBinding;
import com.raldabex.databinding.ItemGiftWelfareBinding;
import com.raldabex.databinding.MakeIndexItemBinding;
import com.raldabex.databinding.MyMessageItemBinding;
import com.raldabex.databinding.NotSupportChargeGameItemBinding;
import com.raldabex.databinding.ItemRecomGameSubjectBinding;
import com.raldabex.databinding.RecomendGameItemBinding;
import com.raldabex.databinding.RecommendIconItemBinding;
import com.raldabex.databinding.ItemServerOpenBinding;
import com.raldabex.databinding.ItemStartServerBinding;
import com.raldabex.databinding.ItemSubjectGameBinding;
import com.raldabex.databinding.ItemWelfareBestSellCouponBinding;
import com.raldabex.databinding.ItemWelfarePagerBinding;
import com.raldabex.databinding.ItemWelfareRecentPlayBinding;
import com.raldabex.databinding.ItemWorkCenterBinding;
import com.raldabex.databinding.LoginFragViewBinding;
import com.raldabex.databinding.LuxeRewardsFragViewBinding;
import com.raldabex.databinding.LuxeRewardsItemViewBinding;
import com.raldabex.databinding.ActivityCouponCenterBinding;
import com.raldabex.databinding.MakeIndexViewBinding;
import com.raldabex.databinding.MergeGameStyle1Binding;
import com.raldabex.databinding.MergeGameStyle2Binding;
import com.raldabex.databinding.MyClassifyListFragViewBinding;
import com.raldabex.databinding.MyClassifyListItemViewBinding;
import com.raldabex.databinding.MyFriendsFragViewBinding;
import com.raldabex.databinding.MyFriendsItemViewBinding;
import com.raldabex.databinding.MyGiftsFragViewBinding;
import com.raldabex.databinding.MyGiftsItemViewBinding;
import com.raldabex.databinding.MyGoldsFragViewBinding;
import com.raldabex.databinding.MyGoldsItemViewBinding;
import com.raldabex.databinding.MyIndexItemGvBinding;
import com.raldabex.databinding.MyIndexViewBinding;
import com.raldabex.databinding.MyOrdersFragViewBinding;
import com.raldabex.databinding.MyOrdersItemViewBinding;
import com.raldabex.databinding.MyRewardsFragViewBinding;
import com.raldabex.databinding.MyRewardsItemBinding;
import com.raldabex.databinding.MySwGoldFragBinding;
import com.raldabex.databinding.MySwGoldItemBinding;
import com.raldabex.databinding.MyTopupRecordFragBinding;
import com.raldabex.databinding.MyTopupRecordItemBinding;
import com.raldabex.databinding.RecomIndexHeaderLastestBinding;
import com.raldabex.databinding.RecomIndexItemLatestGameBinding;
import com.raldabex.databinding.RecomIndexItemRecomGameBinding;
import com.raldabex.databinding.RegisteredActBinding;
import com.raldabex.databinding.SaveIndexHeaderBinding;
import com.raldabex.databinding.CustomerQuestionBinding;
import com.raldabex.databinding.SaveIndexItemGiftBinding;
import com.raldabex.databinding.SaveIndexItemHeaderGvBinding;
import com.raldabex.databinding.SaveIndexViewBinding;
import com.raldabex.databinding.SearchFragViewBinding;
import com.raldabex.databinding.SearchIndexHeaderBinding;
import com.raldabex.databinding.ServiceActViewBinding;
import com.raldabex.databinding.SettingActivityBinding;
import com.raldabex.databinding.SwFeedbackActBinding;
import com.raldabex.databinding.TitleBarBinding;
import com.raldabex.databinding.TitleToolbarBinding;
import com.raldabex.databinding.TitleToolbarRightTextBinding;
import com.raldabex.databinding.WebviewFragViewBinding;
import com.raldabex.databinding.WelfareIndexItemGiftBinding;
import com.raldabex.databinding.WelfareIndexViewBinding;
import com.raldabex.databinding.ActivityQuestionDetailBinding;
import com.raldabex.databinding.ActivityReleaseBinding;
import com.raldabex.databinding.ActivityStartServerBinding;
import com.raldabex.databinding.ActivityStategyListBinding;
import com.raldabex.databinding.ActivitySubjectDetailBinding;
import com.raldabex.databinding.ActivityWorkCenterBinding;
import com.raldabex.databinding.ChargeActViewBinding;
import com.raldabex.databinding.ChargeGvItemViewBinding;
import com.raldabex.databinding.ChargeToplistFragBinding;
import com.raldabex.databinding.ChargeToplistItemHeaderBinding;
import com.raldabex.databinding.ChargeToplistItemViewBinding;
import com.raldabex.databinding.CommonToolbarBinding;
import com.raldabex.databinding.CouponDetailFragBinding;
import com.raldabex.databinding.DownloadRecordFragViewBinding;
import com.raldabex.databinding.DownloadRecordItemBinding;
import com.raldabex.databinding.DownloadSettingActViewBinding;
import com.raldabex.databinding.EditNicknameActViewBinding;
import com.raldabex.databinding.EditPasswordActViewBinding;
import com.raldabex.databinding.FeedbackActViewBinding;
import com.raldabex.databinding.FragmentCouponCenterViewBinding;
import com.raldabex.databinding.FragmentNotChargeGameBinding;
import com.raldabex.databinding.GameDetailActBinding;
import com.raldabex.databinding.GameDetailFragBinding;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Has no instance fields, and no method here writes a field, so one instance can answer every
 * lookup and calls need no set order.
 */
class DataBinderMapper {
  static final int TARGET_MIN_SDK = 15;

  /**
   * Sets nothing up; the mapper keeps no per-instance data, so creating several instances or
   * reusing one makes no difference to results.
   */
  public DataBinderMapper() {
    // Never runs; keeps a reference to AntilazyLoad in the bytecode.
    if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
  }

  /**
   * Picks the binding class by an exact match on layoutId and hands view and bindingComponent
   * through to that class's bind unchanged, returning its result directly. An id with no case,
   * including 0 from getLayoutId, falls out of the switch and returns null. When a layout is added
   * it needs both a case here and a tag entry in getLayoutId, or tagged views of that layout never
   * reach this switch.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // Never assigned by any case, since each case returns directly, so this null is what every
    // unmatched layoutId gets back.
    ViewDataBinding binding = null;
    // Java allows only constant expressions as case labels, so this switch compiles only while the
    // R.layout fields are static final constants; if they became plain fields, every case here
    // would fail to compile.
    switch(layoutId) {
      case R.layout.activity_book_new_game: {
        return ActivityBookNewGameBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_coupon_center: {
        return ActivityCouponCenterBinding.bind(view, bindingComponent);
      }
      // The binding class name does not follow the layout name here: activity_customer_question
      // pairs with CustomerQuestionBinding. The pairing has to be read from this case and cannot
      // be worked out from the file name.
      case R.layout.activity_customer_question: {
        return CustomerQuestionBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_question_detail: {
        return ActivityQuestionDetailBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_release: {
        return ActivityReleaseBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_start_server: {
        return ActivityStartServerBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_stategy_list: {
        return ActivityStategyListBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_subject_detail: {
        return ActivitySubjectDetailBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_work_center: {
        return ActivityWorkCenterBinding.bind(view, bindingComponent);
      }
      case R.layout.charge_act_view: {
        return ChargeActViewBinding.bind(view, bindingComponent);
      }
      case R.layout.charge_gv_item_view: {
        return ChargeGvItemViewBinding.bind(view, bindingComponent);
      }
      // The class drops the trailing "view" segment: charge_toplist_frag_view binds through
      // ChargeToplistFragBinding. A name derived from the layout name,
      // ChargeToplistFragViewBinding, is not the class used.
      case R.layout.charge_toplist_frag_view: {
        return ChargeToplistFragBinding.bind(view, bindingComponent);
      }
      case R.layout.charge_toplist_item_header: {
        return ChargeToplistItemHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.charge_toplist_item_view: {
        return ChargeToplistItemViewBinding.bind(view, bindingComponent);
      }
      case R.layout.common_toolbar: {
        return CommonToolbarBinding.bind(view, bindingComponent);
      }
      case R.layout.coupon_detail_frag: {
        return CouponDetailFragBinding.bind(view, bindingComponent);
      }
      case R.layout.download_record_frag_view: {
        return DownloadRecordFragViewBinding.bind(view, bindingComponent);
      }
      // download_record_item_view pairs with DownloadRecordItemBinding, again without the "View"
      // part that the matching frag layout keeps in DownloadRecordFragViewBinding.
      case R.layout.download_record_item_view: {
        return DownloadRecordItemBinding.bind(view, bindingComponent);
      }
      case R.layout.download_setting_act_view: {
        return DownloadSettingActViewBinding.bind(view, bindingComponent);
      }
      case R.layout.edit_nickname_act_view: {
        return EditNicknameActViewBinding.bind(view, bindingComponent);
      }
      case R.layout.edit_password_act_view: {
        return EditPasswordActViewBinding.bind(view, bindingComponent);
      }
      case R.layout.feedback_act_view: {
        return FeedbackActViewBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_coupon_center_view: {
        return FragmentCouponCenterViewBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_not_charge_game: {
        return FragmentNotChargeGameBinding.bind(view, bindingComponent);
      }
      case R.layout.game_detail_act: {
        return GameDetailActBinding.bind(view, bindingComponent);
      }
      case R.layout.game_detail_frag: {
        return GameDetailFragBinding.bind(view, bindingComponent);
      }
      case R.layout.game_detail_item_gift: {
        return GameDetailItemGiftBinding.bind(view, bindingComponent);
      }
      case R.layout.game_detail_item_reward: {
        return GameDetailItemRewardBinding.bind(view, bindingComponent);
      }
      case R.layout.gift_center_view: {
        return GiftCenterViewBinding.bind(view, bindingComponent);
      }
      case R.layout.gift_detail_frag: {
        return GiftDetailFragBinding.bind(view, bindingComponent);
      }
      case R.layout.item_about_game: {
        return ItemAboutGameBinding.bind(view, bindingComponent);
      }
      // For item_ layouts the word order is often reversed in the class name, so
      // item_book_new_game binds with BookNewGameItemBinding. The next several cases follow the
      // same pattern.
      case R.layout.item_book_new_game: {
        return BookNewGameItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_coupon_welfare: {
        return ItemCouponWelfareBinding.bind(view, bindingComponent);
      }
      case R.layout.item_customer_question: {
        return CustomerQuestionItemBinding.bind(view, bindingComponent);
      }
      // The layout name spells "stategy" while the class spells GameStrategyItemBinding. Searching
      // for one spelling will not find the other, and the tag in getLayoutId keeps the layout
      // spelling, "layout/item_game_stategy_0".
      case R.layout.item_game_stategy: {
        return GameStrategyItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_gift_welfare: {
        return ItemGiftWelfareBinding.bind(view, bindingComponent);
      }
      // item_make_index maps to MakeIndexItemBinding, while the unrelated layout make_index_view
      // further down maps to MakeIndexViewBinding. The two ids must not be swapped, since each
      // class binds a different layout.
      case R.layout.item_make_index: {
        return MakeIndexItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_my_message: {
        return MyMessageItemBinding.bind(view, bindingComponent);
      }
      // item_not_support_charge_game binds with NotSupportChargeGameItemBinding. The similarly
      // named fragment_not_charge_game above binds with FragmentNotChargeGameBinding, a separate
      // layout and class.
      case R.layout.item_not_support_charge_game: {
        return NotSupportChargeGameItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_recom_game_subject: {
        return ItemRecomGameSubjectBinding.bind(view, bindingComponent);
      }
      case R.layout.item_recomend_game: {
        return RecomendGameItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_recommend_icon: {
        return RecommendIconItemBinding.bind(view, bindingComponent);
      }
      case R.layout.item_server_open: {
        return ItemServerOpenBinding.bind(view, bindingComponent);
      }
      case R.layout.item_start_server: {
        return ItemStartServerBinding.bind(view, bindingComponent);
      }
      case R.layout.item_subject_game: {
        return ItemSubjectGameBinding.bind(view, bindingComponent);
      }
      case R.layout.item_welfare_best_sell_coupon: {
        return ItemWelfareBestSellCouponBinding.bind(view, bindingComponent);
      }
      case R.layout.item_welfare_pager: {
        return ItemWelfarePagerBinding.bind(view, bindingComponent);
      }
      case R.layout.item_welfare_recent_play: {
        return ItemWelfareRecentPlayBinding.bind(view, bindingComponent);
      }
      case R.layout.item_work_center: {
        return ItemWorkCenterBinding.bind(view, bindingComponent);
      }
      case R.layout.login_frag_view: {
        return LoginFragViewBinding.bind(view, bindingComponent);
      }
      case R.layout.luxe_rewards_frag_view: {
        return LuxeRewardsFragViewBinding.bind(view, bindingComponent);
      }
      case R.layout.luxe_rewards_item_view: {
        return LuxeRewardsItemViewBinding.bind(view, bindingComponent);
      }
      case R.layout.make_index_view: {
        return MakeIndexViewBinding.bind(view, bindingComponent);
      }
      case R.layout.merge_game_style1: {
        return MergeGameStyle1Binding.bind(view, bindingComponent);
      }
      case R.layout.merge_game_style2: {
        return MergeGameStyle2Binding.bind(view, bindingComponent);
      }
      // Only the letter case changes in this pair: classifylist in the layout name becomes
      // ClassifyList in MyClassifyListFragViewBinding, and the item layout that follows works the
      // same way.
      case R.layout.my_classifylist_frag_view: {
        return MyClassifyListFragViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_classifylist_item_view: {
        return MyClassifyListItemViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_friends_frag_view: {
        return MyFriendsFragViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_friends_item_view: {
        return MyFriendsItemViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_gifts_frag_view: {
        return MyGiftsFragViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_gifts_item_view: {
        return MyGiftsItemViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_golds_frag_view: {
        return MyGoldsFragViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_golds_item_view: {
        return MyGoldsItemViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_index_item_gv: {
        return MyIndexItemGvBinding.bind(view, bindingComponent);
      }
      case R.layout.my_index_view: {
        return MyIndexViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_orders_frag_view: {
        return MyOrdersFragViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_orders_item_view: {
        return MyOrdersItemViewBinding.bind(view, bindingComponent);
      }
      case R.layout.my_rewards_frag_view: {
        return MyRewardsFragViewBinding.bind(view, bindingComponent);
      }
      // my_rewards_item_view pairs with MyRewardsItemBinding, dropping "View" while its frag
      // partner above keeps it in MyRewardsFragViewBinding.
      case R.layout.my_rewards_item_view: {
        return MyRewardsItemBinding.bind(view, bindingComponent);
      }
      // Both sw_gold layouts drop "View" from the class name: my_sw_gold_frag_view maps to
      // MySwGoldFragBinding and my_sw_gold_item_view to MySwGoldItemBinding. The topup-record pair
      // below is shortened the same way.
      case R.layout.my_sw_gold_frag_view: {
        return MySwGoldFragBinding.bind(view, bindingComponent);
      }
      case R.layout.my_sw_gold_item_view: {
        return MySwGoldItemBinding.bind(view, bindingComponent);
      }
      case R.layout.my_topup_record_frag_view: {
        return MyTopupRecordFragBinding.bind(view, bindingComponent);
      }
      case R.layout.my_topup_record_item_view: {
        return MyTopupRecordItemBinding.bind(view, bindingComponent);
      }
      case R.layout.recom_index_header_lastest: {
        return RecomIndexHeaderLastestBinding.bind(view, bindingComponent);
      }
      case R.layout.recom_index_item_latest_game: {
        return RecomIndexItemLatestGameBinding.bind(view, bindingComponent);
      }
      case R.layout.recom_index_item_recom_game: {
        return RecomIndexItemRecomGameBinding.bind(view, bindingComponent);
      }
      // registered_act_view binds with RegisteredActBinding, without the "View" part.
      case R.layout.registered_act_view: {
        return RegisteredActBinding.bind(view, bindingComponent);
      }
      case R.layout.save_index_header: {
        return SaveIndexHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.save_index_item_gift: {
        return SaveIndexItemGiftBinding.bind(view, bindingComponent);
      }
      case R.layout.save_index_item_header_gv: {
        return SaveIndexItemHeaderGvBinding.bind(view, bindingComponent);
      }
      case R.layout.save_index_view: {
        return SaveIndexViewBinding.bind(view, bindingComponent);
      }
      case R.layout.search_frag_view: {
        return SearchFragViewBinding.bind(view, bindingComponent);
      }
      // This layout's name carries "item" and "gv", but its class is SearchIndexHeaderBinding. The
      // tag "layout/search_index_item_header_gv_0" resolves to this same id.
      case R.layout.search_index_item_header_gv: {
        return SearchIndexHeaderBinding.bind(view, bindingComponent);
      }
      case R.layout.service_act_view: {
        return ServiceActViewBinding.bind(view, bindingComponent);
      }
      // setting_act_view pairs with SettingActivityBinding, spelling "act" out as "Activity",
      // unlike the other _act_view layouts such as service_act_view with ServiceActViewBinding.
      case R.layout.setting_act_view: {
        return SettingActivityBinding.bind(view, bindingComponent);
      }
      case R.layout.sw_feedback_act_view: {
        return SwFeedbackActBinding.bind(view, bindingComponent);
      }
      case R.layout.title_bar: {
        return TitleBarBinding.bind(view, bindingComponent);
      }
      case R.layout.title_toolbar: {
        return TitleToolbarBinding.bind(view, bindingComponent);
      }
      case R.layout.title_toolbar_right_text: {
        return TitleToolbarRightTextBinding.bind(view, bindingComponent);
      }
      case R.layout.webview_frag_view: {
        return WebviewFragViewBinding.bind(view, bindingComponent);
      }
      case R.layout.welfare_index_item_gift: {
        return WelfareIndexItemGiftBinding.bind(view, bindingComponent);
      }
      // Last case; any id past the cases above leaves the switch and reaches the null return
      // below.
      case R.layout.welfare_index_view: {
        return WelfareIndexViewBinding.bind(view, bindingComponent);
      }
    }
    return binding;
  }
  /**
   * Binds no layout from several root views: it returns null for every argument, whatever the
   * array holds or how long it is.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Turns a root-view tag into a layout id by matching the whole string, prefix "layout/" and
   * suffix "_0" included. For example, "layout/title_bar_0" returns R.layout.title_bar, while
   * "title_bar", "layout/title_bar" or "layout/title_bar_1" each return 0 because no case matches
   * them exactly. Matching is case-sensitive, so "Layout/title_bar_0" also gives 0.
   */
  int getLayoutId(String tag) {
    // A switch on a String throws NullPointerException when the value is null, so untagged views
    // have to be turned away before the switch; they get 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      // The cases are in no sorted order. A String switch looks up by hashCode and then confirms
      // with equals, so where a new tag is inserted changes nothing. Each tag must still appear
      // only once, since duplicate case labels do not compile.
      case "layout/my_golds_frag_view_0": {
        return R.layout.my_golds_frag_view;
      }
      case "layout/game_detail_item_reward_0": {
        return R.layout.game_detail_item_reward;
      }
      case "layout/save_index_view_0": {
        return R.layout.save_index_view;
      }
      case "layout/item_coupon_welfare_0": {
        return R.layout.item_coupon_welfare;
      }
      case "layout/save_index_item_gift_0": {
        return R.layout.save_index_item_gift;
      }
      case "layout/item_customer_question_0": {
        return R.layout.item_customer_question;
      }
      case "layout/sw_feedback_act_view_0": {
        return R.layout.sw_feedback_act_view;
      }
      case "layout/activity_work_center_0": {
        return R.layout.activity_work_center;
      }
      case "layout/item_server_open_0": {
        return R.layout.item_server_open;
      }
      case "layout/registered_act_view_0": {
        return R.layout.registered_act_view;
      }
      case "layout/game_detail_act_0": {
        return R.layout.game_detail_act;
      }
      case "layout/my_gifts_item_view_0": {
        return R.layout.my_gifts_item_view;
      }
      case "layout/my_sw_gold_item_view_0": {
        return R.layout.my_sw_gold_item_view;
      }
      case "layout/my_classifylist_frag_view_0": {
        return R.layout.my_classifylist_frag_view;
      }
      case "layout/service_act_view_0": {
        return R.layout.service_act_view;
      }
      case "layout/item_subject_game_0": {
        return R.layout.item_subject_game;
      }
      case "layout/my_index_view_0": {
        return R.layout.my_index_view;
      }
      case "layout/item_recomend_game_0": {
        return R.layout.item_recomend_game;
      }
      case "layout/my_index_item_gv_0": {
        return R.layout.my_index_item_gv;
      }
      case "layout/charge_act_view_0": {
        return R.layout.charge_act_view;
      }
      case "layout/activity_question_detail_0": {
        return R.layout.activity_question_detail;
      }
      // The tag keeps the layout's own name, search_index_item_header_gv, even though
      // getDataBinder binds this layout through SearchIndexHeaderBinding; tags always follow the
      // layout file name and not the class name.
      case "layout/search_index_item_header_gv_0": {
        return R.layout.search_index_item_header_gv;
      }
      case "layout/fragment_not_charge_game_0": {
        return R.layout.fragment_not_charge_game;
      }
      case "layout/my_topup_record_frag_view_0": {
        return R.layout.my_topup_record_frag_view;
      }
      case "layout/make_index_view_0": {
        return R.layout.make_index_view;
      }
      case "layout/save_index_item_header_gv_0": {
        return R.layout.save_index_item_header_gv;
      }
      case "layout/luxe_rewards_item_view_0": {
        return R.layout.luxe_rewards_item_view;
      }
      case "layout/item_work_center_0": {
        return R.layout.item_work_center;
      }
      case "layout/charge_gv_item_view_0": {
        return R.layout.charge_gv_item_view;
      }
      case "layout/recom_index_header_lastest_0": {
        return R.layout.recom_index_header_lastest;
      }
      case "layout/activity_stategy_list_0": {
        return R.layout.activity_stategy_list;
      }
      case "layout/gift_center_view_0": {
        return R.layout.gift_center_view;
      }
      case "layout/my_rewards_frag_view_0": {
        return R.layout.my_rewards_frag_view;
      }
      case "layout/my_friends_frag_view_0": {
        return R.layout.my_friends_frag_view;
      }
      case "layout/my_golds_item_view_0": {
        return R.layout.my_golds_item_view;
      }
      case "layout/gift_detail_frag_0": {
        return R.layout.gift_detail_frag;
      }
      case "layout/item_book_new_game_0": {
        return R.layout.item_book_new_game;
      }
      case "layout/charge_toplist_item_header_0": {
        return R.layout.charge_toplist_item_header;
      }
      case "layout/fragment_coupon_center_view_0": {
        return R.layout.fragment_coupon_center_view;
      }
      // The tag keeps the layout's spelling "stategy", so a tag built from the binding class name
      // GameStrategyItemBinding would not match and would return 0.
      case "layout/item_game_stategy_0": {
        return R.layout.item_game_stategy;
      }
      case "layout/download_record_frag_view_0": {
        return R.layout.download_record_frag_view;
      }
      case "layout/activity_book_new_game_0": {
        return R.layout.activity_book_new_game;
      }
      case "layout/title_toolbar_0": {
        return R.layout.title_toolbar;
      }
      case "layout/item_welfare_recent_play_0": {
        return R.layout.item_welfare_recent_play;
      }
      case "layout/my_orders_frag_view_0": {
        return R.layout.my_orders_frag_view;
      }
      case "layout/welfare_index_view_0": {
        return R.layout.welfare_index_view;
      }
      case "layout/title_bar_0": {
        return R.layout.title_bar;
      }
      case "layout/item_my_message_0": {
        return R.layout.item_my_message;
      }
      case "layout/charge_toplist_frag_view_0": {
        return R.layout.charge_toplist_frag_view;
      }
      case "layout/item_about_game_0": {
        return R.layout.item_about_game;
      }
      case "layout/activity_coupon_center_0": {
        return R.layout.activity_coupon_center;
      }
      case "layout/my_classifylist_item_view_0": {
        return R.layout.my_classifylist_item_view;
      }
      case "layout/setting_act_view_0": {
        return R.layout.setting_act_view;
      }
      case "layout/merge_game_style1_0": {
        return R.layout.merge_game_style1;
      }
      case "layout/merge_game_style2_0": {
        return R.layout.merge_game_style2;
      }
      case "layout/title_toolbar_right_text_0": {
        return R.layout.title_toolbar_right_text;
      }
      case "layout/webview_frag_view_0": {
        return R.layout.webview_frag_view;
      }
      case "layout/item_welfare_best_sell_coupon_0": {
        return R.layout.item_welfare_best_sell_coupon;
      }
      case "layout/login_frag_view_0": {
        return R.layout.login_frag_view;
      }
      case "layout/coupon_detail_frag_0": {
        return R.layout.coupon_detail_frag;
      }
      case "layout/edit_password_act_view_0": {
        return R.layout.edit_password_act_view;
      }
      case "layout/my_topup_record_item_view_0": {
        return R.layout.my_topup_record_item_view;
      }
      case "layout/activity_start_server_0": {
        return R.layout.activity_start_server;
      }
      case "layout/download_setting_act_view_0": {
        return R.layout.download_setting_act_view;
      }
      case "layout/item_not_support_charge_game_0": {
        return R.layout.item_not_support_charge_game;
      }
      case "layout/my_gifts_frag_view_0": {
        return R.layout.my_gifts_frag_view;
      }
      case "layout/my_sw_gold_frag_view_0": {
        return R.layout.my_sw_gold_frag_view;
      }
      case "layout/item_welfare_pager_0": {
        return R.layout.item_welfare_pager;
      }
      case "layout/recom_index_item_latest_game_0": {
        return R.layout.recom_index_item_latest_game;
      }
      case "layout/item_recommend_icon_0": {
        return R.layout.item_recommend_icon;
      }
      case "layout/my_rewards_item_view_0": {
        return R.layout.my_rewards_item_view;
      }
      case "layout/item_recom_game_subject_0": {
        return R.layout.item_recom_game_subject;
      }
      case "layout/game_detail_frag_0": {
        return R.layout.game_detail_frag;
      }
      case "layout/item_start_server_0": {
        return R.layout.item_start_server;
      }
      case "layout/recom_index_item_recom_game_0": {
        return R.layout.recom_index_item_recom_game;
      }
      case "layout/my_friends_item_view_0": {
        return R.layout.my_friends_item_view;
      }
      case "layout/item_gift_welfare_0": {
        return R.layout.item_gift_welfare;
      }
      case "layout/activity_customer_question_0": {
        return R.layout.activity_customer_question;
      }
      case "layout/common_toolbar_0": {
        return R.layout.common_toolbar;
      }
      case "layout/game_detail_item_gift_0": {
        return R.layout.game_detail_item_gift;
      }
      case "layout/item_make_index_0": {
        return R.layout.item_make_index;
      }
      case "layout/activity_release_0": {
        return R.layout.activity_release;
      }
      case "layout/search_frag_view_0": {
        return R.layout.search_frag_view;
      }
      case "layout/activity_subject_detail_0": {
        return R.layout.activity_subject_detail;
      }
      case "layout/download_record_item_view_0": {
        return R.layout.download_record_item_view;
      }
      case "layout/my_orders_item_view_0": {
        return R.layout.my_orders_item_view;
      }
      case "layout/feedback_act_view_0": {
        return R.layout.feedback_act_view;
      }
      case "layout/save_index_header_0": {
        return R.layout.save_index_header;
      }
      case "layout/luxe_rewards_frag_view_0": {
        return R.layout.luxe_rewards_frag_view;
      }
      case "layout/charge_toplist_item_view_0": {
        return R.layout.charge_toplist_item_view;
      }
      case "layout/welfare_index_item_gift_0": {
        return R.layout.welfare_index_item_gift;
      }
      // Last tag case; a tag for any layout not listed in this switch falls through to 0 even when
      // getDataBinder has a case for it.
      case "layout/edit_nickname_act_view_0": {
        return R.layout.edit_nickname_act_view;
      }
    }
    // 0 is never a valid resource id, so callers can treat it as "no layout", and passing it on to
    // getDataBinder returns null.
    return 0;
  }
  /**
   * Looks an integer id up as an index into InnerBrLookup.sKeys. With the table's 85 names at
   * indices 0 to 84, id 0 gives "_all", 1 gives "adapter" and 84 gives "workBean", while 85 or -1
   * gives null.
   */
  String convertBrIdToString(int localId) {
    // Starts as null so that an id outside the table returns null rather than throwing.
    String localizedName = null;
    // Both bounds are checked before indexing: a negative id or one at or past sKeys.length would
    // otherwise throw ArrayIndexOutOfBoundsException. Comparing against the array's own length
    // keeps the check right if names are added or removed.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        localizedName = InnerBrLookup.sKeys[localId];
    }
    return localizedName;
  }
  /**
   * Holding the table in a nested class means the JVM builds the array only when sKeys is first
   * read, which happens on the first convertBrIdToString call and not when the mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position is the id that converts to it, so order is part of the contract. The
     * names sort by character code, with capitals before lower case, which is why "isTypeStart"
     * comes before "iscancle". Inserting or removing a name shifts the id of every name after it.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"adapter"
        ,"avatar1"
        ,"avatar2"
        ,"avatar3"
        ,"awardImgId"
        ,"awardStateTvBottom"
        ,"awardStateTvTop"
        ,"bestSellCouponAdapter"
        ,"bgRes"
        ,"bookNewGamebean"
        ,"cachSize"
        ,"chargeData"
        ,"click"
        ,"clickHandler"
        ,"coupon"
        ,"downLoadClick"
        ,"download"
        ,"fileLength"
        ,"frag"
        ,"fragment"
        ,"game"
        ,"gameBaseInfo"
        ,"gameClassify"
        ,"gameData"
        ,"gameStateId"
        ,"gift"
        ,"giftAdapter"
        ,"giftStateTvBottom"
        ,"giftStateTvTop"
        ,"icon"
        ,"isLoading"
        ,"isPwdSet"
        ,"isShowPhoneIcon"
        ,"isTypeStart"
        ,"iscancle"
        ,"iscancle2"
        ,"ispassword"
        ,"lefticon"
        ,"loginfragment"
        ,"makeEnterItem"
        ,"makeIndexRes"
        ,"message"
        ,"money"
        ,"myGold"
        ,"myIndexFrag"
        ,"myIndexGvBean"
        ,"myIndexRes"
        ,"myOrder"
        ,"mySWGold"
        ,"myTopupRecord"
        ,"name1"
        ,"name2"
        ,"name3"
        ,"nickName"
        ,"objectRes"
        ,"path"
        ,"position"
        ,"progress"
        ,"progressColorId"
        ,"progressStr"
        ,"question"
        ,"recentPlayAdapter"
        ,"recentPlayNum"
        ,"recomIndexFragment"
        ,"recommendGiftAdapter"
        ,"rewardAdapter"
        ,"rightText"
        ,"server"
        ,"settingactivity"
        ,"state"
        ,"stateRes"
        ,"stategy"
        ,"step"
        ,"subject"
        ,"title"
        ,"type"
        ,"userInfo"
        ,"value1"
        ,"value2"
        ,"value3"
        ,"versionName"
        ,"viewHolder"
        ,"welfareGift"
        ,"workBean"
    };
    /**
     * Private, so nothing creates an InnerBrLookup and it is used only through its static table.
     * The Boolean.FALSE check is never true and never prints, the same as in the outer
     * constructor.
     */
    private InnerBrLookup() {
      if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
    }
  }
}
