package com.cv.media.aar;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cv.media.c.meta.model.SimpleMeta;
import com.cv.media.lib.common_utils.callback.ICallBack;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Host-side entry points into this module: pages as Fragments, navigation, login, and search
 * streams for Manage TV.
 */
public interface AppBridge {
    boolean isInitSuccess();

    Fragment getHomePage();

    /**
     * Selected by position, whereas toCommonPage selects by tab id.
     */
    Fragment getCommonPage(int position);

    /**
     * 前往指定页面，如vip
     */
    void toCommonPage(int tabId);

    /**
     * 打开详情页
     *
     * @param metaId 影片id
     */
    void openDetailPage(long metaId, Context context);

    /**
     * 搜索影片用于Manage TV接口
     */
    Observable<List<SimpleMeta>> searchMetaForTVE(String address);

    /**
     * 获取影片列表用于Manage TV接口
     *
     * @param metaId 影片id
     * @param page   页码
     * @param limit  每页个数
     */
    Observable<List<SimpleMeta>> getVideoListForTVE(
            long metaId, int page, int limit
    );

    /**
     * 打开影人详情页
     *
     * @param personId 影人id
     */
    void openPersonPage(long personId);

    /**
     * 用户登录
     *
     * @param mobile    手机号
     * @param name      姓名
     * @param cardNo    证件号码
     * @param password  密码
     * @param smscode   验证码
     * @param cardType  证件类型
     * @param listener  登录回调
     */
    void login(String mobile, String name, String cardNo, String password, String smscode, long cardType, ICallBack<Boolean> listener);

    /**
     * Unlike login, no callback reports when logout finishes.
     */
    void logout();

    /**
     * 打开本地测试的登录页面
     *
     * @param activity    Activity对象
     * @param requestCode 请求代码
     */

    void openLoginForLocalTestPage(Context activity, int requestCode);

    /**
     * 监听登录信息过期回调
     *
     * @param listener Token过期的消费者
     */
    void registerVodTokenExpiredListener(Consumer<Boolean> listener);

    /**
     * 取消点播服务的引入登录页面
     */
    void vodLoginCancel();

    /**
     * Emits on each home-page search tab click; the Object payload carries no typed data.
     */
    Observable<Object> searchTabClickOnHomePage();

    /**
     * 强制开启页面控制视频播放的开关
     */
    void pctForceEnable(boolean enable);
}
