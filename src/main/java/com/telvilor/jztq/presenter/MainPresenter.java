/*
 * Connects UI screens to the app's backend: each public method builds one request, hands it to the
 * HttpUtils instance this presenter owns, and reports the answer through a MainView callback named
 * after the call. Most methods put their arguments into a JSON object and post it as a UTF-8 JSON
 * body to a fixed API path; getHtml, uploadProfilePicture, getHighLowValueConfig and getRisk use
 * other HttpUtils entry points. Each parsed reply is checked for code 200: a match goes to the
 * specific view callback, any other code goes to fail with the server's code and message.
 * Transport failures become fail(500, ...) in every method except getRisk. The only state written
 * outside a view callback is MyApp.recordsId, which openApp sets.
 */
package com.telvilor.jztq.presenter;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.AdsBean;
import com.telvilor.jztq.bean.AllConfigData;
import com.telvilor.jztq.bean.CheckPhoneBean;
import com.telvilor.jztq.bean.DanmuListBean;
import com.telvilor.jztq.bean.GroupingBean;
import com.telvilor.jztq.bean.HighLowValueConfigBean;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.HomePageListBean;
import com.telvilor.jztq.bean.HtmlDataBean;
import com.telvilor.jztq.bean.LoginByIdentityBean;
import com.telvilor.jztq.bean.LoginValidBean;
import com.telvilor.jztq.bean.OneAdBean;
import com.telvilor.jztq.bean.ProblemListBean;
import com.telvilor.jztq.bean.RecommentListBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.RewardListBean;
import com.telvilor.jztq.bean.RiskBean;
import com.telvilor.jztq.bean.SourceListBean;
import com.telvilor.jztq.bean.StartRecordBean;
import com.telvilor.jztq.bean.StoreListBean;
import com.telvilor.jztq.bean.SystemInfoBean;
import com.telvilor.jztq.bean.SystemUpdataBean;
import com.telvilor.jztq.bean.TaskBean;
import com.telvilor.jztq.bean.TaskListBean;
import com.telvilor.jztq.bean.TokenBean;
import com.telvilor.jztq.bean.UnlockSourceBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.bean.VideoDetailsBean;
import com.telvilor.jztq.manage.DeviceIDManager;
import com.telvilor.jztq.net.HttpUtils;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.MD5utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainPresenter {
    Context context;
    /**
     * Receives every outcome. Each response handler calls at most one method on it: the named
     * success callback or fail. A parse exception, or a transport failure in getRisk, calls
     * neither.
     */
    MainView mainView;
    /**
     * This presenter uses one HttpUtils for all its requests. The constructor creates it, so it
     * exists before any request method can run.
     */
    HttpUtils httpUtils;

    /**
     * Both arguments are stored as given, with no null check.
     */
    public MainPresenter(MainView mainView, Context context) {
        this.mainView = mainView;
        httpUtils = new HttpUtils();
        this.context = context;
    }

    /**
     * 加载启动系统信息
     */
    public void loadingInitialSystemInfo() {
        // An empty JSONObject still serializes to "{}", so the endpoint receives a valid JSON body
        // with no fields. The other no-argument calls below follow the same pattern.
        JSONObject jsonObject = new JSONObject();
        // RequestBody.create encodes the string in the charset named by the media type, here
        // UTF-8, so non-ASCII text such as Chinese titles keeps its bytes on the wire.
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/system/loadingInitialSystemInfo", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // Gson fills SystemInfoBean from the response. Fields missing from the
                            // JSON keep their Java defaults. A null or empty body yields a null
                            // bean, and the getCode call on the next line then throws inside this
                            // try.
                            SystemInfoBean data = new Gson().fromJson(result, SystemInfoBean.class);
                            // Only exactly 200 counts as success. Any other code, including other
                            // 2xx values, goes to fail together with the server's own message.
                            if (data.getCode() == 200) {
                                mainView.loadingInitialSystemInfo(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            // A malformed body, a null bean, or an exception thrown by the view
                            // callback is only printed. The view then hears nothing for this
                            // request: neither the success callback nor fail is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Covers transport failures, where no body was parsed. 500 is the fixed
                        // code this class reports for them, not a status the server sent, so views
                        // cannot tell it apart from a real 500 reply.
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 查询用户信息
     */
    public void findUserInfo() {
        // Sends the same request to the same endpoint as findUserInfoNew. The two differ only in
        // which view callback receives the UserInfoBean, so a view can handle the two results
        // differently.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/findUserInfo", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // UserInfoBean is passed on unread. This class does not cache user
                            // data, so each caller that needs fresh data must issue its own call.
                            UserInfoBean data = new Gson().fromJson(result, UserInfoBean.class);
                            if (data.getCode() == 200) {
                                mainView.findUserInfo(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 游玩时长记录——开始记录
     */
    public void gameStartRecording(String gameId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent exactly as given. If gameId is null, the Android JSONObject.put
            // removes the key instead of throwing, and the body becomes "{}".
            jsonObject.put("gameId", gameId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/game/gameStartRecording", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // The StartRecordBean goes to the view unread, and nothing from it is
                            // stored here. Pairing this start with its later gameEndRecord call is
                            // left to the caller.
                            StartRecordBean data = new Gson().fromJson(result, StartRecordBean.class);
                            if (data.getCode() == 200) {
                                mainView.gameStartRecording(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 游玩时长记录——结束记录
     */
    public void gameEndRecord(String recordsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // recordsId names the record to close. The reply is a bare ResultBean, so this class
            // reads no data from a successful end beyond the code check.
            jsonObject.put("recordsId", recordsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/game/gameEndRecord", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.gameEndRecord(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取搜索对应的播放地址
     */
    public void sourceSiteList(String homeId, String searchName) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The JSON key is searchKeyword while the parameter is searchName. Renaming the
            // parameter does not change what the server receives; only the key string does.
            jsonObject.put("homeId", homeId);
            jsonObject.put("searchKeyword", searchName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/searchFor/sourceSiteList", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // SourceListBean is handed over whole. Any per-site handling of the
                            // listed sources happens in the view, not here.
                            SourceListBean data = new Gson().fromJson(result, SourceListBean.class);
                            if (data.getCode() == 200) {
                                mainView.sourceSiteList(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取HTML
     */
    public void getHtml(String url, int position) {
        // Unlike the API calls, the raw page text goes to the view with no Gson parsing and no
        // code check, so any response that reaches networkSuccess is delivered. The callback
        // captures position and echoes it back, so the view can tell which request each page
        // belongs to.
        httpUtils.getHtml(url, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String result) {
                mainView.getHtml(result, position);
            }

            @Override
            public void onFailure() {
                // Failure is reported with the shared 500 code and without the position. This
                // callback alone does not identify which fetch failed.
                mainView.fail(500, "网络请求失败");
            }
        });
    }


    /**
     * 视频源搜索列表
     */
    public void searchList(byte[] html, String searchName, String sourceTag) {
        // The page bytes travel as a Base64 string under the key html, because a JSON string
        // cannot carry raw bytes.
        JSONObject jsonObject = new JSONObject();
        try {
            // Base64.DEFAULT breaks its output into lines of 76 characters, and the JSON string
            // escapes those breaks. For example, a 100-byte page encodes to 136 Base64 characters
            // split over two lines.
            jsonObject.put("html", Base64.encodeToString(html, Base64.DEFAULT));
            jsonObject.put("searchKeyword", searchName);
            // sourceTag goes out under the key sourceId. The same key carries homeId in
            // searchEpisodes, searchPlay, endPlay and addCollect.
            jsonObject.put("sourceId", sourceTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/searchFor/searchList", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // The reply goes to htmlData, not to a callback named searchList, so
                            // views receive search results by implementing htmlData.
                            HtmlDataBean data = new Gson().fromJson(result, HtmlDataBean.class);
                            if (data.getCode() == 200) {
                                mainView.htmlData(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 搜寻数据
     */
    public void searchEpisodes(byte[] html, String homeId, String url, String title) {
        // Log.e rejects a null message, so a null homeId throws at this line, before any body is
        // built.
        Log.e("请求数据：", homeId);
        JSONObject jsonObject = new JSONObject();
        try {
            // homeId, url and title go out under sourceId, sourceUrl and sourceTitle. These are
            // the same keys endPlay and addCollect use, so one source is described by the same
            // fields across these calls.
            jsonObject.put("html", Base64.encodeToString(html, Base64.DEFAULT));
            jsonObject.put("sourceId", homeId);
            jsonObject.put("sourceUrl", url);
            jsonObject.put("sourceTitle", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/searchFor/searchEpisodes", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // This method posts a Base64 page just as searchList does, but the
                            // reply maps onto VideoDetailsBean rather than HtmlDataBean; each
                            // endpoint has its own response shape.
                            VideoDetailsBean data = new Gson().fromJson(result, VideoDetailsBean.class);
                            if (data.getCode() == 200) {
                                mainView.searchEpisodes(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 搜寻播放
     */
    public void searchPlay(byte[] html, String homeId, String url) {
        // Uses the same html and sourceId pair as searchEpisodes, but the link goes out under url
        // rather than sourceUrl and no title is sent. The answer is a plain ResultBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("html", Base64.encodeToString(html, Base64.DEFAULT));
            jsonObject.put("sourceId", homeId);
            jsonObject.put("url", url);

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/searchFor/searchPlay", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // ResultBean is the shared reply shape for calls whose answer the view
                            // reads directly. The check here looks only at its code.
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.searchPlay(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 视频开始播放
     */
    public void openPlay() {
        // Sends an empty body. The ResultBean goes to the view unread; unlike openApp, nothing
        // from it is stored.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/openPlay", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.openPlay(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 视频结束播放
     */
    public void endPlay(String recordsId, String title, String sourceid, String url, String img, String index, String episode) {
        // All seven values are strings. An index or episode that holds a number therefore goes out
        // as a JSON string: "3", not 3.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordsId", recordsId);
            jsonObject.put("sourceTitle", title);
            jsonObject.put("sourceId", sourceid);
            jsonObject.put("sourceUrl", url);
            jsonObject.put("sourceImg", img);
            jsonObject.put("sourceIndex", index);
            // addCollect sends the episode value under the same key, sourceEisodese. If the key
            // ever changes, both methods must change with it.
            jsonObject.put("sourceEisodese", episode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/endPlay", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.endPlay(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 查询历史记录
     */
    public void historicalRecords(int pageNo, int pageSize) {
        // pageNo and pageSize are ints, so they go out as JSON numbers. No range check happens
        // here, and zero or negative values reach the server unchanged. For example, pageNo 2 and
        // pageSize 20 produce {"pageNo":2,"pageSize":20}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/historicalRecords", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // favoriteList also parses its reply as HistoryListBean, so history
                            // and favorites share one list model and the view receives them
                            // through separate callbacks.
                            HistoryListBean data = new Gson().fromJson(result, HistoryListBean.class);
                            if (data.getCode() == 200) {
                                mainView.historicalRecords(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 查询主页
     */
    public void videoHomePage(String title) {
        JSONObject jsonObject = new JSONObject();
        try {
            // title is the only field. A null title drops the key, and the body becomes "{}".
            jsonObject.put("title", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/videoHomePage", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            HomePageListBean data = new Gson().fromJson(result, HomePageListBean.class);
                            if (data.getCode() == 200) {
                                mainView.videoHomePage(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 获取收藏的视频列表
     */
    public void favoriteList(int pageNo, int pageSize) {
        // Paging is built exactly as in historicalRecords; only the path and the view callback
        // differ.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/favoriteList", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            HistoryListBean data = new Gson().fromJson(result, HistoryListBean.class);
                            if (data.getCode() == 200) {
                                mainView.favoriteList(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 添加收藏
     */
    public void addCollect(String homeId, String sourceUrl, String title, String img, String index, String episode) {
        // homeId goes out as sourceId, matching searchEpisodes and endPlay. A favourite is
        // therefore described by the same source fields as a playback record.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sourceId", homeId);
            jsonObject.put("sourceUrl", sourceUrl);
            jsonObject.put("sourceTitle", title);
            jsonObject.put("sourceImg", img);
            jsonObject.put("sourceIndex", index);
            jsonObject.put("sourceEisodese", episode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/addCollect", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.addCollect(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 删除收藏
     */
    public void deleteFavorites(String sourceUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Removal is keyed by sourceUrl alone, the same value addCollect sends under that key.
            // The id and title are not sent.
            jsonObject.put("sourceUrl", sourceUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/deleteFavorites", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.deleteFavorites(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 删除历史记录(多选)
     */
    public void deleteHistory(String val) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The selection arrives already packed into the single string val. This method neither
            // splits nor checks it, so the caller owns the format the endpoint expects. The path,
            // multipleChoiceDeleteHistory, differs from the method name.
            jsonObject.put("val", val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/multipleChoiceDeleteHistory", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.deleteHistory(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 广告回调
     */
    public void adCallback(String placementId, String networkPlacementId, String networkId, String networkName,
                           String groupId, String abFlag, String loadPriority, String playPriority, String ecpm,
                           String currency, String isHeaderBidding, String loadId, String adType, String networkAdType,
                           String bidType, String adSourceIndex, String advertiserId, String incentiveRecord) {
        // Eighteen string values describing one ad event are copied one-to-one under keys equal to
        // the parameter names. All parameters are Strings in a fixed order, so a swapped argument
        // compiles and is sent under the wrong key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("placementId", placementId);
            jsonObject.put("networkPlacementId", networkPlacementId);
            jsonObject.put("networkId", networkId);
            jsonObject.put("networkName", networkName);
            jsonObject.put("groupId", groupId);
            jsonObject.put("abFlag", abFlag);
            jsonObject.put("loadPriority", loadPriority);
            jsonObject.put("playPriority", playPriority);
            // ecpm is sent as a JSON string, not a number, whatever text it holds.
            jsonObject.put("ecpm", ecpm);
            jsonObject.put("currency", currency);
            jsonObject.put("isHeaderBidding", isHeaderBidding);
            jsonObject.put("loadId", loadId);
            jsonObject.put("adType", adType);
            jsonObject.put("networkAdType", networkAdType);
            jsonObject.put("bidType", bidType);
            jsonObject.put("adSourceIndex", adSourceIndex);
            jsonObject.put("advertiserId", advertiserId);
            jsonObject.put("incentiveRecord", incentiveRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/AD/adCallback", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.adCallback(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 同步广告记录
     */
    public void adCallback2(String adType, String groupId, String adNetworkId, String adUniqueId,
                            String adRequestId, String adBehavior, String ecpm, String placementId,
                            String triggerPoint, boolean isPreAd, int preAdCount, String preAdStatus) {
        // Follows the same pattern as adCallback, but the caller does not supply one field,
        // packageName; it is filled in below from the running app. The reply goes to adCallback2
        // after the path syncAdRecord.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", adType);
            jsonObject.put("groupId", groupId);
            jsonObject.put("adNetworkId", adNetworkId);
            jsonObject.put("adUniqueId", adUniqueId);
            jsonObject.put("adRequestId", adRequestId);
            jsonObject.put("adBehavior", adBehavior);
            jsonObject.put("ecpm", ecpm);
            // Reads the installed package name from the app singleton at call time, so the value
            // follows the build's package, not a constant.
            jsonObject.put("packageName", MyApp.getInstance().getPackageName());
            jsonObject.put("placementId", placementId);
            jsonObject.put("triggerPoint", triggerPoint);
            // isPreAd and preAdCount are the only non-string values in this body. For example,
            // true and 2 produce "isPreAd":true,"preAdCount":2.
            jsonObject.put("isPreAd", isPreAd);
            jsonObject.put("preAdCount", preAdCount);
            jsonObject.put("preAdStatus", preAdStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/AD/syncAdRecord", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.adCallback2(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取广告分组
     */
    public void getAdGrouping(String adType) {
        // adType is both sent and captured by the callback. The view receives it back beside the
        // GroupingBean, so one view can tell apart replies for different ad types.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", adType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/AD/getAdGrouping", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // GroupingBean goes to the view unread. Choosing a group from it is
                            // left to the view.
                            GroupingBean data = new Gson().fromJson(result, GroupingBean.class);
                            if (data.getCode() == 200) {
                                mainView.getAdGrouping(data, adType);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 校验手机是否已经被其他账号绑定
     */
    public void checkPhoneNumberBoundByOtherAccount(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The number goes out as phoneNumber, the key obtainVerificationCode and bindPhone
            // also use. passwordLogin and verificationCodeLogin use the key phone instead.
            jsonObject.put("phoneNumber", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/checkPhoneNumberBoundByOtherAccount", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // CheckPhoneBean goes to the view unread. Any decision about whether
                            // the number is taken is made there, not here.
                            CheckPhoneBean data = new Gson().fromJson(result, CheckPhoneBean.class);
                            if (data.getCode() == 200) {
                                mainView.checkPhoneNumberBoundByOtherAccount(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取验证码
     */
    public void obtainVerificationCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Requests a code for the number. The reply is a bare ResultBean, and the code value
            // later goes out under the key code in bindPhone, unbindPhoneNumber and
            // verificationCodeLogin.
            jsonObject.put("phoneNumber", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/obtainVerificationCode", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.obtainVerificationCode(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 绑定手机
     */
    public void bindPhone(String phone, String password, String code) {
        // Number, password and code travel together in one body under phoneNumber, password and
        // code. A null argument just leaves its key out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNumber", phone);
            jsonObject.put("password", password);
            jsonObject.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/bindPhone", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.bindPhone(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 解绑手机
     */
    public void unbindPhoneNumber(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the code is sent; no phone number is part of this body.
            jsonObject.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/unbindPhoneNumber", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.unbindPhoneNumber(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 判断用户视频播放权限
     */
    public void determineWhetherTheVideoCanBePlayed() {
        // Sends no arguments. UserPlayPermissionBean is passed on unread, so the answer is read by
        // the view.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/determineWhetherTheVideoCanBePlayed", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            UserPlayPermissionBean data = new Gson().fromJson(result, UserPlayPermissionBean.class);
                            if (data.getCode() == 200) {
                                mainView.determineWhetherTheVideoCanBePlayed(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 购买视频
     */
    public void buyVideos(String url) {
        // The purchase is keyed by url alone, and the reply is a bare ResultBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/buyVideos", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.buyVideos(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 广告回调（激励广告）
     */
    public void incentiveCallback() {
        // Sends an empty body. Unlike adCallback and adCallback2, this call carries no ad details.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/AD/incentiveCallback", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.incentiveCallback(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 清除历史数据
     */
    public void clearHistoricalData() {
        // Sends an empty body, unlike deleteHistory, which names entries through val.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/clearHistoricalData", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.clearHistoricalData(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 随机推荐
     */
    public void randomRecommendation() {
        // Sends an empty body. Each call asks the server again; no result is cached here.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/anime/randomRecommendation", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            RecommentListBean data = new Gson().fromJson(result, RecommentListBean.class);
                            if (data.getCode() == 200) {
                                mainView.randomRecommendation(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取系统更新信息
     */
    public void versionUpdate(String versionCode, String versionNumber, int id, String platformType) {
        // The keys differ from the parameter names: platformType goes out as platform, and id as
        // adId. adId is the only int in this body, so it goes out as a JSON number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionCode", versionCode);
            jsonObject.put("versionNumber", versionNumber);
            jsonObject.put("platform", platformType);
            jsonObject.put("adId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/system/versionUpdate", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // SystemUpdataBean goes to the view unread. Any comparison with the
                            // installed version happens there.
                            SystemUpdataBean data = new Gson().fromJson(result, SystemUpdataBean.class);
                            if (data.getCode() == 200) {
                                mainView.versionUpdate(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 求番
     */
    public void requestFan(String title) {
        // title goes out as moviesTitle. The reply carries no data that this class reads.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("moviesTitle", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/anime/requestFan", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.requestFan(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 上传头像
     */
    public void uploadProfilePicture(File file) {
        RequestBody fileRQ = RequestBody.create(file, MediaType.parse("image/*"));
        // The part's file name is the original name with the current time in milliseconds
        // appended. For example, avatar.jpg uploaded at 1500 ms becomes avatar.jpg1500, so the
        // extension is no longer at the end of the name.
        MultipartBody part = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName() + System.currentTimeMillis(), fileRQ)
                .build();
        // uploadImg takes the multipart body in place of a JSON body. The reply still goes through
        // the same code-200 check as the JSON calls.
        httpUtils.uploadImg("/api/user/uploadProfilePicture", part,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.uploadProfilePicture(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 修改用户昵称
     */
    public void changeUserNickname(String userName, String sex, String birthday) {
        Log.e("newNickName", userName + sex + birthday);
        // userName goes out as newNickName and sex as gender, and all three values go out in one
        // body. A null argument just leaves its key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newNickName", userName);
            jsonObject.put("gender", sex);
            jsonObject.put("birthday", birthday);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/changeUserNickname", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.changeUserNickname(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 查询问题列表
     */
    public void frequentlyAskedQuestions(String types) {
        // types is the only field and is sent as a string. collectingTasks uses the same key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("types", types);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/frequentlyAskedQuestions", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ProblemListBean data = new Gson().fromJson(result, ProblemListBean.class);
                            if (data.getCode() == 200) {
                                mainView.frequentlyAskedQuestions(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 发送弹幕
     */
    public void sendBulletComments(String searchKeyword, String time, String content, String color) {
        // Each Log.e call needs a non-null message, so a null in any of the four strings throws
        // here, before a request is built.
        Log.e("弹幕传值1", searchKeyword);
        Log.e("弹幕传值2", time);
        Log.e("弹幕传值3", content);
        Log.e("弹幕传值4", color);
        JSONObject jsonObject = new JSONObject();
        try {
            // time is a string here, while searchForBulletComments takes int times. Converting
            // between the two is up to the caller.
            jsonObject.put("searchKeyword", searchKeyword);
            jsonObject.put("time", time);
            jsonObject.put("content", content);
            jsonObject.put("color", color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/bullet/sendBulletComments", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.sendBulletComments(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 获取弹幕
     */
    public void searchForBulletComments(String searchKeyword, int openTime, int closeTime) {
        // Prefixing with "" turns each int into a String, the type Log.e takes as its message.
        Log.e("请求时间1", "" + openTime);
        Log.e("请求时间2", "" + closeTime);
        JSONObject jsonObject = new JSONObject();
        try {
            // openTime and closeTime go out as JSON numbers; for example, 60 and 120 produce
            // "openTime":60,"closeTime":120. Nothing here checks their order.
            jsonObject.put("searchKeyword", searchKeyword);
            jsonObject.put("openTime", openTime);
            jsonObject.put("closeTime", closeTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/bullet/searchForBulletComments", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            // DanmuListBean is delivered whole. This class applies no time filter
                            // of its own to the comments.
                            DanmuListBean data = new Gson().fromJson(result, DanmuListBean.class);
                            if (data.getCode() == 200) {
                                mainView.searchForBulletComments(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 密码登录
     */
    public void passwordLogin(String phone, String password) {
        Log.e("密码1", phone);
        // phone and password go out under the keys phone and password. The reply is a bare
        // ResultBean, and this class stores no token or login state from it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/passwordLogin", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.passwordLogin(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void verificationCodeLogin(String phone, String code) {
        // Builds the body like passwordLogin, with code in place of password. Each login path
        // reports through its own view callback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/verificationCodeLogin", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.verificationCodeLogin(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 查询任务信息
     */
    public void queryRecords() {
        // Sends an empty body, and the reply is parsed as TaskListBean.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/task/queryRecords", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            TaskListBean data = new Gson().fromJson(result, TaskListBean.class);
                            if (data.getCode() == 200) {
                                mainView.queryRecords(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 签到
     */
    public void signIn(String dates) {
        // dates is sent as a string in whatever format the caller builds. The reply is a TaskBean
        // rather than a ResultBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dates", dates);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/task/signIn", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            TaskBean data = new Gson().fromJson(result, TaskBean.class);
                            if (data.getCode() == 200) {
                                mainView.signIn(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 查询奖惩记录
     */
    public void rewardList() {
        // Sends an empty body, and the reply is parsed as RewardListBean.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/task/rewardList", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            RewardListBean data = new Gson().fromJson(result, RewardListBean.class);
                            if (data.getCode() == 200) {
                                mainView.rewardList(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 查询会员商城数据
     */
    public void memberPriceData() {
        // Sends an empty body, and the reply is parsed as StoreListBean.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/vip/memberPriceData", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            StoreListBean data = new Gson().fromJson(result, StoreListBean.class);
                            if (data.getCode() == 200) {
                                mainView.memberPriceData(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 购买
     */
    public void purchaseMembership(String id) {
        // id goes out under the key packageId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/vip/purchaseMembership", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.purchaseMembership(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 检测是否可以补签
     */
    public void canASupplementarySignatureBeObtained(int date, String type) {
        // The body is empty. date and type are not sent; the callback captures them and hands them
        // back beside the reply, so the view knows which date and type the answer refers to.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/task/canASupplementarySignatureBeObtained", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.canASupplementarySignatureBeObtained(data, date, type);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取单个广告配置
     */
    public void oneAd(String played) {
        // played is also kept only for the callback and returned beside OneAdBean. The request
        // body is "{}".
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/AD/oneAd", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            OneAdBean data = new Gson().fromJson(result, OneAdBean.class);
                            if (data.getCode() == 200) {
                                mainView.oneAd(data, played);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 领取任务
     */
    public void collectingTasks(String types) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("types", types);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/task/collectingTasks", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.collectingTasks(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 风控查询
     */
    public void getRisk(String boxId) {
        // The timestamp is read once and used both in the signed text and as the value passed to
        // networkRequest, so both carry the same number.
        long unixTimestamp = System.currentTimeMillis();
        // For example, boxId "b1" with a timestamp of 1000 gives the text
        // boxId=b1&stimestamp=1000.
        String mdText = "boxId=" + boxId + "&stimestamp=" + unixTimestamp;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("boxId", boxId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        // 请求签名：参数串的小写 MD5
        String newToken = MD5utils.encryptToMD5LowerCase(mdText);
        // This overload takes no path, only the body, the timestamp and the digest. Which URL it
        // reaches is decided inside HttpUtils.
        httpUtils.networkRequest(requestBody, unixTimestamp, newToken,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            RiskBean data = new Gson().fromJson(result, RiskBean.class);
                            if (data.getCode() == 200) {
                                mainView.getRisk(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Transport failures are not reported: the view gets neither getRisk nor fail,
                    // so a caller waiting on this reply hears nothing.
                    @Override
                    public void onFailure() {
                    }
                });
    }


    /**
     * 赠送会员
     */
    public void giftMembership() {
        // Sends an empty body, and the reply is a bare ResultBean.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/vip/giftMembership", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                mainView.giftMembership(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取广告配置
     */
    public void loadAdvertisementConfiguration() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends three identifiers of the running build: the channel from MyApp, the app_name
            // string resource and the package name.
            jsonObject.put("channel", MyApp.getChannel());
            // getString resolves app_name for the current locale, so a localized name changes the
            // value sent.
            jsonObject.put("applicationName", MyApp.getInstance().getResources().getString(R.string.app_name));
            jsonObject.put("packageName", MyApp.getInstance().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/system/loadAdvertisementConfiguration", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            AdsBean data = new Gson().fromJson(result, AdsBean.class);
                            if (data.getCode() == 200) {
                                mainView.loadAdvertisementConfiguration(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取所有配置
     */
    public void loadAllConfiguration() {
        // The path is getAllConfiguration, not the method name, and the body is empty.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/system/getAllConfiguration", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            AllConfigData data = new Gson().fromJson(result, AllConfigData.class);
                            if (data.getCode() == 200) {
                                mainView.loadAllConfiguration(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 获取高低值配置
     */
    public void getHighLowValueConfig(String key) {
        // The key goes into a string map for getRequest rather than into a JSON body. How the map
        // is encoded into the request is decided inside HttpUtils.
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        httpUtils.getRequest("/api/system/getHighLowValueConfig", map,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            HighLowValueConfigBean data = new Gson().fromJson(result, HighLowValueConfigBean.class);
                            if (data.getCode() == 200) {
                                mainView.getHighLowValueConfig(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 解锁资源
     */
    public void unlockSource(String sourceId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // sourceId is the only field. The reply is parsed as UnlockSourceBean, not ResultBean.
            jsonObject.put("sourceId", sourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/unlockSource", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            UnlockSourceBean data = new Gson().fromJson(result, UnlockSourceBean.class);
                            if (data.getCode() == 200) {
                                mainView.unlockSource(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 校验登录状态
     */
    public void loginValid() {
        // The path is loginValidAndUmid, not the method name, and the body is empty.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/loginValidAndUmid", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            LoginValidBean data = new Gson().fromJson(result, LoginValidBean.class);
                            if (data.getCode() == 200) {
                                mainView.loginValid(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }

    /**
     * 打开APP
     */
    public void openApp() {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/system/openApp", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            ResultBean data = new Gson().fromJson(result, ResultBean.class);
                            if (data.getCode() == 200) {
                                // The returned data is written to the static MyApp.recordsId
                                // before the view is told, so the callback and any later code read
                                // the new value. A non-200 reply or a parse error leaves the old
                                // value in place.
                                MyApp.recordsId = data.getData();
                                mainView.openApp(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 查询用户信息
     */
    public void findUserInfoNew() {
        // Sends the same request to the same endpoint as findUserInfo; only the view callback that
        // receives the result differs.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/findUserInfo", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            UserInfoBean data = new Gson().fromJson(result, UserInfoBean.class);
                            if (data.getCode() == 200) {
                                mainView.findUserInfoNew(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * 登录注册的新接口
     */
    public void loginByIdentity(String adId, boolean adBool) {
        // Collects device identifiers from DeviceIDManager and Build together with the channel,
        // the ad flag and the ad id.
        JSONObject jsonObject = new JSONObject();
        try {
            // boxId is converted with toString, so a null DeviceIDManager.boxId throws here.
            // Because this is the first put, the catch then leaves the body with no keys at all.
            jsonObject.put("boxId", DeviceIDManager.boxId.toString());
            jsonObject.put("oaid", DeviceIDManager.oaid);
            jsonObject.put("umiId", DeviceIDManager.umid);
            jsonObject.put("deviceBrand", Build.MANUFACTURER);
            jsonObject.put("channel", MyApp.getChannel());
            jsonObject.put("deviceModel", Build.MODEL);
            // The boolean goes out as a string: true gives "1" and false gives "0".
            jsonObject.put("adBool", adBool ? "1" : "0");
            // versionId is the fixed string "1" on every call.
            jsonObject.put("versionId", "1");
            jsonObject.put("adId", adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/login/new/login", requestBody,
                new HttpUtils.ResponseResult() {
                    @Override
                    public void networkSuccess(String result) {
                        try {
                            LoginByIdentityBean data = new Gson().fromJson(result, LoginByIdentityBean.class);
                            if (data.getCode() == 200) {
                                mainView.loginByIdentity(data);
                            } else {
                                mainView.fail(data.getCode(), data.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mainView.fail(500, "网络请求失败");
                    }
                });
    }


    /**
     * Holds the callbacks MainPresenter reports into, one per request. fail(int, String) comes
     * from BaseView, since this interface calls it but does not declare it. Each reply reaches at
     * most one of these methods.
     */
    public interface MainView extends BaseView {

        void loadingInitialSystemInfo(SystemInfoBean infoBean);

        void findUserInfo(UserInfoBean infoBean);

        void gameStartRecording(StartRecordBean infoBean);

        void gameEndRecord(ResultBean infoBean);

        void sourceSiteList(SourceListBean infoBean);

        /**
         * Receives searchList's reply; there is no callback named searchList.
         */
        void htmlData(HtmlDataBean infoBean);

        /**
         * Receives raw page text and the position given to getHtml. This is the only callback
         * whose data skips the code check.
         */
        void getHtml(String html, int position);

        void searchEpisodes(VideoDetailsBean infoBean);

        void searchPlay(ResultBean infoBean);

        void openPlay(ResultBean infoBean);

        void endPlay(ResultBean infoBean);

        void historicalRecords(HistoryListBean infoBean);

        void videoHomePage(HomePageListBean infoBean);

        void loginUser(TokenBean infoBean);

        void favoriteList(HistoryListBean infoBean);

        void addCollect(ResultBean infoBean);

        void deleteFavorites(ResultBean infoBean);

        void deleteHistory(ResultBean infoBean);

        void adCallback(ResultBean infoBean);

        void adCallback2(ResultBean infoBean);

        /**
         * adType is the value the caller passed to getAdGrouping, returned unchanged.
         */
        void getAdGrouping(GroupingBean infoBean, String adType);

        void checkPhoneNumberBoundByOtherAccount(CheckPhoneBean infoBean);

        void obtainVerificationCode(ResultBean infoBean);

        void bindPhone(ResultBean infoBean);

        void unbindPhoneNumber(ResultBean infoBean);

        void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean infoBean);

        void buyVideos(ResultBean infoBean);

        void incentiveCallback(ResultBean infoBean);

        void clearHistoricalData(ResultBean infoBean);

        void randomRecommendation(RecommentListBean infoBean);

        void versionUpdate(SystemUpdataBean infoBean);

        void requestFan(ResultBean infoBean);

        void uploadProfilePicture(ResultBean infoBean);

        void changeUserNickname(ResultBean infoBean);

        void frequentlyAskedQuestions(ProblemListBean infoBean);

        void sendBulletComments(ResultBean infoBean);

        void searchForBulletComments(DanmuListBean infoBean);

        void passwordLogin(ResultBean infoBean);

        void verificationCodeLogin(ResultBean infoBean);

        void queryRecords(TaskListBean infoBean);

        void signIn(TaskBean infoBean);

        void rewardList(RewardListBean infoBean);

        void memberPriceData(StoreListBean infoBean);

        void purchaseMembership(ResultBean infoBean);

        /**
         * date and type are the caller's own arguments to canASupplementarySignatureBeObtained,
         * returned unchanged because that request never sends them.
         */
        void canASupplementarySignatureBeObtained(ResultBean infoBean, int date, String type);

        /**
         * played is the caller's argument to oneAd, returned unchanged beside the reply.
         */
        void oneAd(OneAdBean infoBean, String played);

        void collectingTasks(ResultBean infoBean);

        void getRisk(RiskBean infoBean);

        void giftMembership(ResultBean infoBean);

        void loadAdvertisementConfiguration(AdsBean infoBean);

        void loadAllConfiguration(AllConfigData infoBean);

        void getHighLowValueConfig(HighLowValueConfigBean infoBean);

        void unlockSource(UnlockSourceBean infoBean);

        void loginValid(LoginValidBean infoBean);

        /**
         * By the time this runs, MyApp.recordsId already holds the data from this reply.
         */
        void openApp(ResultBean infoBean);

        /**
         * Receives the same UserInfoBean shape as findUserInfo, from a separate request.
         */
        void findUserInfoNew(UserInfoBean infoBean);

        void loginByIdentity(LoginByIdentityBean infoBean);

    }
}
