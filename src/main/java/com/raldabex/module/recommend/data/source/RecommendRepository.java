/*
 * Serves recommendation-screen data by passing each request to one of two RecommendDataSource
 * instances, or by building a response in memory from literal values. One shared instance is
 * created through getInstance, and it holds both sources for its whole life. getRecommendIndex is
 * the only method that chooses among the local builder, remoteSource and fallbackSource. Every
 * other method goes straight to remoteSource. The methods hold no state between calls apart from
 * the two source references.
 */
package com.raldabex.module.recommend.data.source;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.recommend.data.NullRecommendRepository;
import com.raldabex.module.recommend.data.bean.ChargeTopRes;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;
import com.raldabex.module.recommend.data.bean.IndexSlideAd;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;
import com.raldabex.module.recommend.data.bean.SearchResultRes;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Implements the same RecommendDataSource interface as the sources it wraps, so callers can use it
 * wherever a source is expected.
 */
public class RecommendRepository implements RecommendDataSource {

    /**
     * Set on the first getInstance call and never reset, so one instance lives for the rest of the
     * process.
     */
    private static RecommendRepository instance;

    /**
     * Receives every call except getRecommendIndex with type 0 or 2.
     */
    private RecommendDataSource remoteSource; //真正数据来源
    /**
     * Used only by getRecommendIndex when type is 2.
     */
    private RecommendDataSource fallbackSource; //后备数据来源

    /**
     * The first parameter's class shares this class's simple name, so it is written with its full
     * package to tell the two apart.
     */
    private RecommendRepository(
            @NonNull com.raldabex.module.recommend.data.RecommendRepository recommendRepository, @NonNull NullRecommendRepository emptyRepository) {
        // Boolean.FALSE unboxes to false, so the print never runs; the statement only names the
        // AntilazyLoad class here.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        remoteSource = recommendRepository;
        fallbackSource = emptyRepository;
    }

    /**
     * Arguments are used only when no instance exists yet; on later calls they are ignored and the
     * existing instance is returned with its original sources. The check and the assignment are
     * not synchronized.
     */
    public static RecommendRepository getInstance(com.raldabex.module.recommend.data.RecommendRepository recommendRepository, NullRecommendRepository emptyRepository) {
        if (instance == null) {
            instance = new RecommendRepository(recommendRepository, emptyRepository);
        }

        return instance;
    }


    @Override
    public Observable<RecomIndexRes> getRecommendIndex(@NonNull int type,  @NonNull String dataVersion, @NonNull String needResult) {
        Logger.d("getRecomIndex");
        // 0: 本地假数据, 1: remoteSource, 2: fallbackSource
        switch (type) {
            case 0:
                // The response is built right away, before anyone subscribes, and Observable.just
                // then emits that one object.
                return Observable.just(createFakeRecomIndex(needResult));
            case 1:
                // Passes the literal 1, which equals type in this branch.
                return remoteSource.getRecommendIndex(1, dataVersion, needResult);
            case 2:
                return fallbackSource.getRecommendIndex(2, dataVersion, needResult);
        }

        // Any type outside 0 to 2, such as 3 or -1, returns null instead of an Observable, so
        // callers must check before subscribing.
        return null;
    }

    @Override
    public Observable<GameClassfyListRes> getClassifyList(@NonNull int type, @NonNull String dataVersion) {
        //不使用 type，固定传 1 给 remoteSource
        return remoteSource.getClassifyList(1, dataVersion);
    }

    @Override
    public Observable<GameClassfyDetailRes> getClassifyDetail(@NonNull int type, @NonNull  String dataVersion, @NonNull String itemId, @NonNull String pageNum) {
        // Like getClassifyList, this ignores the caller's type and always sends 1 to remoteSource.
        return remoteSource.getClassifyDetail(1, dataVersion, itemId, pageNum);
    }

    @Override
    public Observable<SearchResultRes> searchGames( @NonNull int type, @NonNull  String dataVersion, @NonNull  String searchParam) {
        // From here on, each method passes type through unchanged, unlike the two classify methods
        // above.
        return remoteSource.searchGames(type, dataVersion, searchParam);
    }

    @Override
    public Observable<MyGameListRes> getMyGameList( @NonNull int type,@NonNull  String dataVersion,@NonNull  String dataVersionLocal,@NonNull  String deviceToken) {
        // Both version strings and the device token go to remoteSource exactly as given.
        return remoteSource.getMyGameList(type, dataVersion, dataVersionLocal, deviceToken);
    }

    @Override
    public Observable<SaveTotal> getSaveTotal(@NonNull int type) {
        return remoteSource.getSaveTotal(type);
    }

    @Override
    public Observable<ChargeTopRes> getChargeTop( @NonNull int type,@NonNull  String dataVersion) {
        return remoteSource.getChargeTop(type, dataVersion);
    }


    /**
     * Builds a RecomIndexRes from literal values, with no I/O. needResult chooses which of two
     * preset shapes is filled in. It never returns null.
     */
    private RecomIndexRes createFakeRecomIndex(String needResult){
        Logger.d("getRecomIndexFakeData");
        // Defaults to 1, so a null or empty needResult gives the fullest response.
        int value = 1;
        if (!TextUtils.isEmpty(needResult)) {
            // The value is parsed as a decimal int, so "2" gives 2, while text such as "abc" or "
            // 2" makes Integer.valueOf throw NumberFormatException out of this method and out of
            // getRecommendIndex.
            value = Integer.valueOf(needResult);
        }
        RecomIndexRes recomIndexRes = new RecomIndexRes();
        // Values other than 1 and 2, such as "3", match no case, so the object is returned without
        // any setter being called on it.
        switch (value) {
            case 1:
                // Each ad holds only an image URL, and the list order is kept when it is handed to
                // the response.
                List<IndexSlideAd> indexSlideAdList = new ArrayList<>();
                indexSlideAdList.add(new IndexSlideAd("http://images.media-host.example/Topic/2016/01/29/eddb8accb13d6884ae2fc080c273f568.jpg"));
                indexSlideAdList.add(new IndexSlideAd("http://images.media-host.example/Topic/2016/02/07/262d4afb69f329832a957b5d6982f622.jpg"));
                indexSlideAdList.add(new IndexSlideAd("http://images.media-host.example/Topic/2016/02/02/37538b1c48bb70d91989d6165007975f.jpg"));
                indexSlideAdList.add(new IndexSlideAd("http://images.media-host.example/Topic/2016/02/04/d9a326e5dee151f51a33de830c70d494.jpg"));

                List<UserInfo> dynamicInfoList = new ArrayList<>();
                // Each entry is built from a single string with fields separated by "##"; it is
                // passed as is and parsed by UserInfo.
                dynamicInfoList.add(new UserInfo("小刚##刚刚充值了暗黑西游1##100##元,返利##100"));
                dynamicInfoList.add(new UserInfo("小明##刚刚充值了暗黑西游2##200##元,返利##200"));

                List<GameBaseInfo> latestGameList = new ArrayList<>();
                // The four-argument GameBaseInfo constructor takes an id, an image URL, a title
                // and a package URL, in that order.
                latestGameList.add(new GameBaseInfo("016", "http://images.media-host.example/Topic/2016/05/21/bb6bbb62de90070001045aa3802ea1ec.jpg", "猪猪侠...", "http://images.media-host.example/games/apk/com.stormful.android.ichafen_101305.apk"));
                latestGameList.add(new GameBaseInfo("017", "http://images.media-host.example/Topic/2016/05/21/0fe7033f903267acae0b7c70cfd465a2.jpg", "铠甲勇士...", "http://images.media-host.example/games/apk/com.renrenyouhuo.jzc_101306.apk"));
                latestGameList.add(new GameBaseInfo("018", "http://images.media-host.example/Topic/2016/05/21/344ff18f92324f1b05d06303492e7601.jpg", "植物大战...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk"));
                latestGameList.add(new GameBaseInfo("019", "http://images.media-host.example/Topic/2016/05/21/23a30751df7ebca1da4499eaa2ccee64.jpg", "消灭星星...", "http://images.media-host.example/games/apk/com.pt.baihehua_093503.apk"));

                List<GameBaseInfo> recomGameList = new ArrayList<>();
                // The twelve-argument constructor is used for the fifteen recommended games.
                // Entries 008 to 015 pass null as the first argument, while 001 to 007 pass a
                // string, so anything that reads that field must allow null.
                recomGameList.add(new GameBaseInfo("com.zskj.ascmspt", "001", 4440498, "http://images.media-host.example/Topic/2016/05/21/90f9e2f912e2fbf231893ca72583d883.jpg", "1猪猪侠...", "http://images.media-host.example/games/apk/com.zskj.ascmspt_101306.apk", "1游戏简介", "2122", "4.0M", 0.1, "100%", "首发"));
                recomGameList.add(new GameBaseInfo("com.baoruan.theme.oibczdhfiGmyjJUFarl", "002", 5939612, "http://images.media-host.example/Topic/2016/05/21/29684bdc6566e32ebf193c6640030748.jpg", "2铠甲勇士...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczdhfiGmyjJUFarl_101305.apk", "2游戏简介", "22", "5.0M", 2.1, "200%", "首发"));
                recomGameList.add(new GameBaseInfo("com.lgz.gobang.admob", "003", 2395849, "http://images.media-host.example/Topic/2016/05/21/698f883cfd69b9ce9acf642a0a5edf74.jpg", "3植物大战...", "http://images.media-host.example/games/apk/com.lgz.gobang.admob_094204.apk", "3游戏简介", "212", "32.0", 2.11, "300%", "首发"));
                recomGameList.add(new GameBaseInfo("com.baoruan.theme.oibczfgcerXjLTGYvBg", "004", 1147847, "http://images.media-host.example/Topic/2016/05/21/dcde592e130ab370fe455632d985262f.jpg", "4消灭星星...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczfgcerXjLTGYvBg_101305.apk", "4游戏简介", "21", "3.0", 2.11, "100%", "首发"));
                recomGameList.add(new GameBaseInfo("com.pt.hehua", "005", 4981248, "http://images.media-host.example/Topic/2016/05/21/728e0a9a16feb0c3358613c9dc4039be.jpg", "5消灭星星...", "http://images.media-host.example/games/apk/com.pt.hehua_093004.apk", "5游戏简介", "122", "32.0", 2.11, "100%", "首发"));
                recomGameList.add(new GameBaseInfo("com.pt.fenhe", "006", 4952597, "http://images.media-host.example/Topic/2016/05/21/ef80bf3d6c704f60fe9b6b00a76e31cc.jpg", "6消灭星星...", "http://images.media-host.example/games/apk/com.pt.fenhe_093204.apk", "6游戏简介", "2", "32.0", 2.11, "40%", "首发"));
                recomGameList.add(new GameBaseInfo("com.stormful.android.ichafen", "007", 2242230, "http://images.media-host.example/Topic/2016/05/21/1178e74f29851e4ba7ca2b8fd1e7b85f.jpg", "7消灭星星...", "http://images.media-host.example/games/apk/com.stormful.android.ichafen_101305.apk", "7游戏简介", "22", "2.0", 2.11, "50%", "首发"));
                recomGameList.add(new GameBaseInfo(null, "008", 5939612, "http://images.media-host.example/Topic/2016/05/21/71634060006752d1feb4f38d1ba7220c.jpg", "8消灭星星...", "http://images.media-host.example/games/apk/com.renrenyouhuo.jzc_101306.apk", "8游戏简介", "122", "32.0", 2.11, "80%", "首发"));
                recomGameList.add(new GameBaseInfo(null, "009", 5939612, "http://images.media-host.example/Topic/2016/05/21/7913aea90b1205810595c0f536ceda3a.jpg", "9消灭星星...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk", "9游戏简介", "222", "3.0", 2.11, "100%", "首发"));
                recomGameList.add(new GameBaseInfo(null, "010", 5939612, "http://images.media-host.example/Topic/2016/05/21/626384b4c97f0ac78ad21e8fbcc7703f.jpg", "10消灭星星...", "http://images.media-host.example/games/apk/com.pt.baihehua_093503.apk", "10游戏简介", "212", "32.0", 2.11, "90%", "首发"));
                recomGameList.add(new GameBaseInfo(null, "011", 5939612, "http://images.media-host.example/Topic/2016/05/21/f819d0d6f9aa07f154af0209a6a8f195.jpg", "11消灭星星...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk", "11游戏简介", "22", "2.0", 2.11, "100%", "首发"));
                recomGameList.add(new GameBaseInfo(null, "012", 5939612, "http://images.media-host.example/Topic/2016/05/21/bee89ef61f5aa08eef4c272172285151.jpg", "12消灭星星...", "http://images.media-host.example/games/apk/com.zskj.ascmspt_101306.apk", "12游戏简介", "2", "3.0", 2.11, "40%", "首发"));
                recomGameList.add(new GameBaseInfo(null, "013", 5939612, "http://images.media-host.example/Topic/2016/05/21/08190e66739347dfb560b88567bb938c.jpg", "13消灭星星...", "http://images.media-host.example/games/apk/com.renrenyouhuo.jzc_101306.apk", "13游戏简介", "122", "32.0", 2.11, "100%", "首发"));
                recomGameList.add(new GameBaseInfo(null, "014", 5939612, "http://images.media-host.example/Topic/2016/05/21/e5ccca6c991983cd3f3b19cc963fc122.jpg", "14消灭星星...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk", "14游戏简介", "21", "32.0", 2.11, "30%", "首发"));
                recomGameList.add(new GameBaseInfo(null, "015", 5939612, "http://images.media-host.example/Topic/2016/05/21/fcfcd7dc4d9e40472ea036e8efda88c4.jpg", "15消灭星星...", "http://images.media-host.example/games/apk/com.pt.baihehua_093503.apk", "15游戏简介", "22", "32.0", 2.11, "100%", "首发"));

                // All five fields are set only in this case: four slide ads, two dynamic entries,
                // the saved total as a string, four latest games and fifteen recommended games.
                recomIndexRes.setIndexSlideAd(indexSlideAdList);
                recomIndexRes.setDynamicInfos(dynamicInfoList);
                recomIndexRes.setHasSaved("321646547.65");
                recomIndexRes.setLatestGames(latestGameList);
                recomIndexRes.setRecomGames(recomGameList);
                break;
            // This case sets only the recommended games (five entries, ids 020 to 024); slide ads,
            // dynamic entries, latest games and the saved total are not set here.
            case 2:
                List<GameBaseInfo> recomGameList1 = new ArrayList<>();
                recomGameList1.add(new GameBaseInfo("020", "http://images.media-host.example/Topic/2016/05/21/07dc0ea3a0c8cbbe39d1a0c40669f809.jpg", "21猪猪侠...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk"));
                recomGameList1.add(new GameBaseInfo("021", "http://images.media-host.example/Topic/2016/05/21/b69cd8ef19bd7907a35dc4759c3ae1ae.jpg", "22铠甲勇士...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk"));
                recomGameList1.add(new GameBaseInfo("022", "http://images.media-host.example/Topic/2016/05/21/c93cf5e0075ee56561fbd8b989500e9c.jpg", "23植物大战...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk"));
                recomGameList1.add(new GameBaseInfo("023", "http://images.media-host.example/Topic/2016/05/21/17f1d5d84881f645e86c8972c7527b80.jpg", "24消灭星星...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk"));
                recomGameList1.add(new GameBaseInfo("024", "http://images.media-host.example/Topic/2016/05/21/2679d7f788ee23c45e563c0d6f1383ad.jpg", "25消灭星星...", "http://images.media-host.example/games/apk/com.baoruan.theme.oibczcgfdFrFftBsSia_101305.apk"));
                recomIndexRes.setRecomGames(recomGameList1);
                break;
        }
        // Every path returns the same freshly created object, so callers always get a non-null
        // result even when no case matched.
        return recomIndexRes;
    }
}
