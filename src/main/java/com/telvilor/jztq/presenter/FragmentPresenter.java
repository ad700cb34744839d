/*
 * Connects one screen to a backend API. Each public method builds a request, sends it through the
 * single HttpUtils created in the constructor, and reports the outcome to the FragmentView given
 * at construction. Most methods put their arguments in a JSON object and send it to a fixed path.
 * The reply is parsed with Gson into a bean, which goes to the matching view method when its code
 * is 200 and to fail with the server's code and message otherwise. Every transport failure reaches
 * fail with 500 and a fixed message. Three methods differ: getHtml hands back raw page text,
 * getHighLowValueConfig passes a string map to getRequest, and uploadProfilePicture sends a
 * multipart form.
 */
package com.telvilor.jztq.presenter;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.telvilor.jztq.bean.GameHomeListBean;
import com.telvilor.jztq.bean.HighLowValueConfigBean;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.HomePageListBean;
import com.telvilor.jztq.bean.HotSearchBean;
import com.telvilor.jztq.bean.HtmlDataBean;
import com.telvilor.jztq.bean.IveBeenPlayListBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.SearchURLBean;
import com.telvilor.jztq.bean.SelectLabelListBean;
import com.telvilor.jztq.bean.SelectListBean;
import com.telvilor.jztq.bean.TaskBean;
import com.telvilor.jztq.bean.TaskListBean;
import com.telvilor.jztq.bean.TokenBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.bean.VideoHomeListBean;
import com.telvilor.jztq.net.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Keeps no request state beyond the three fields set in its constructor, so its methods can be
 * called in any order and each one stands alone.
 */
public class FragmentPresenter {
    /**
     * Created once in the constructor and shared by every request method, so all calls go through
     * the same client object.
     */
    HttpUtils httpUtils;
    /**
     * The only receiver of results: success paths call one of its typed methods, and error paths
     * call fail, which comes from BaseView because FragmentView does not declare it.
     */
    FragmentView mainView;
    Context context;

    /**
     * Needs a view before any request is made, because every callback dereferences mainView
     * without a null check.
     */
    public FragmentPresenter(FragmentView mainView, Context context) {
        this.mainView = mainView;
        this.context = context;
        httpUtils = new HttpUtils();
    }

    public void findUserInfo() {
        // An empty JSONObject serialises to {}, so this endpoint receives a body with no fields at
        // all.
        String requestJson = new JSONObject().toString();
        // Every JSON request here uses this same media type, which declares UTF-8 so non-ASCII
        // values such as nicknames or titles are sent as UTF-8 bytes.
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        // The anonymous callback captures mainView through the enclosing instance, so the
        // presenter stays reachable until HttpUtils has delivered or dropped the reply.
        httpUtils.networkRequest("/api/user/findUserInfo", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // Gson returns null for an empty body, so bean.getCode() then throws and lands
                    // in the catch below along with malformed JSON.
                    UserInfoBean bean = new Gson().fromJson(content, UserInfoBean.class);
                    // Only 200 counts as success; any other code, for example 401, goes to fail
                    // with the server's own code and message rather than the fixed 500.
                    if (bean.getCode() == 200) {
                        mainView.findUserInfo(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
                    }
                } catch (Exception e) {
                    // When parsing fails the exception is only printed, and neither the typed
                    // method nor fail runs, so the view gets no callback for this reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // Transport failure carries no server code, so 500 is passed in its place, which
                // lets the view handle it like a server error.
                mainView.fail(500, "网络请求失败");
            }
        });
    }

    /**
     * Sends {} to the game home endpoint and hands the parsed GameHomeListBean to gameHome. Errors
     * and parse failures are handled as in findUserInfo.
     */
    public void gameHome() {
        String requestJson = new JSONObject().toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/game/gameHome", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    GameHomeListBean bean = new Gson().fromJson(content, GameHomeListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.gameHome(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends {} and forwards an IveBeenPlayListBean to iveBeenPlayingRecently, with the same 200
     * check and silent parse failure as the other JSON calls.
     */
    public void iveBeenPlayingRecently() {
        String requestJson = new JSONObject().toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/game/iveBeenPlayingRecently", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    IveBeenPlayListBean bean = new Gson().fromJson(content, IveBeenPlayListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.iveBeenPlayingRecently(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Builds {"videoType": value}, for example "movie" gives {"videoType":"movie"}. With org.json,
     * putting a null value removes the key, so a null videoType sends {}.
     */
    public void videoHome(String videoType) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("videoType", videoType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/videoHome", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // The same VideoHomeListBean type is also used by videoHomeDongMan, but each
                    // endpoint reports to its own view method.
                    VideoHomeListBean bean = new Gson().fromJson(content, VideoHomeListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.videoHome(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Fetches a page through httpUtils.getHtml rather than the JSON API path. The caller's
     * position is captured in the callback and returned unchanged.
     */
    public void getHtml(String url, int position) {
        httpUtils.getHtml(url, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                // No Gson parsing and no code check: the raw body text goes straight to the view,
                // paired with the position so the view can match the page to the item that asked
                // for it.
                mainView.getHtml(content, position);
            }

            @Override
            public void onFailure() {
                // Even a page fetch failure is reported as code 500 with the same fixed message as
                // the API calls.
                mainView.fail(500, "网络请求失败");
            }
        });
    }

    /**
     * Sends page bytes, usually from an earlier getHtml result, to the server for extraction. The
     * reply comes back as structured HtmlDataBean data.
     */
    public void searchList(byte[] html) {
        JSONObject requestObject = new JSONObject();
        try {
            // Base64.DEFAULT pads the output and breaks lines every 76 characters; 3 input bytes
            // become 4 characters, so 300 bytes become 400 characters plus newlines. A null array
            // makes the encoder throw, which the catch absorbs, so the request goes out as {}.
            requestObject.put("html", Base64.encodeToString(html, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/searchFor/searchList", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    HtmlDataBean bean = new Gson().fromJson(content, HtmlDataBean.class);
                    if (bean.getCode() == 200) {
                        // The reply goes to htmlData, not to a view method named after the
                        // endpoint.
                        mainView.htmlData(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends {"title": value}; a null title drops the key. The parsed HomePageListBean goes to
     * videoHomePage.
     */
    public void videoHomePage(String title) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("title", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/videoHomePage", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // HomePageListBean is shared with videoHomePageDongMan; only the endpoint and
                    // the view method differ.
                    HomePageListBean bean = new Gson().fromJson(content, HomePageListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.videoHomePage(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends {} and passes the SearchURLBean to searchURL; no query text is sent from here.
     */
    public void searchURL() {
        JSONObject requestObject = new JSONObject();
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/browser/searchURL", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    SearchURLBean bean = new Gson().fromJson(content, SearchURLBean.class);
                    if (bean.getCode() == 200) {
                        mainView.searchURL(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends {} to the hot search endpoint and forwards the HotSearchBean; the request takes no
     * arguments.
     */
    public void hotSearch() {
        JSONObject requestObject = new JSONObject();
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/browser/hotSearch", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    HotSearchBean bean = new Gson().fromJson(content, HotSearchBean.class);
                    if (bean.getCode() == 200) {
                        mainView.hotSearch(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Paging values are written as JSON numbers, so (1, 20) produces {"pageNo":1,"pageSize":20}.
     * The presenter does not check ranges, so zero or negative values are sent as given.
     */
    public void historicalRecords(int pageNo, int pageSize) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("pageNo", pageNo);
            requestObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/historicalRecords", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // HistoryListBean is also the reply type for favoriteList, so both lists go
                    // through the same bean shape.
                    HistoryListBean bean = new Gson().fromJson(content, HistoryListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.historicalRecords(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends title and selectTitle; position is never sent to the server and is only returned with
     * the reply, so the view can tell which filter row asked.
     */
    public void filterCriteria(String title, String selectTitle, int position) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("title", title);
            requestObject.put("selectTitle", selectTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/filterCriteria", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    SelectLabelListBean bean = new Gson().fromJson(content, SelectLabelListBean.class);
                    if (bean.getCode() == 200) {
                        // filterCriteria2 calls this same view method, so position is the only
                        // value from the request that travels with the reply.
                        mainView.filterCriteria(bean, position);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Builds one JSON object with all six filters, for example (1, 20, "a", "b", "c", "d") gives
     * pageNo 1, pageSize 20 and four string fields. Any null string drops its key rather than
     * sending null.
     */
    public void pageFilteringResources(int pageNo, int pageSize, String dongman, String classTitle, String address, String year) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("pageNo", pageNo);
            requestObject.put("pageSize", pageSize);
            requestObject.put("dongman", dongman);
            requestObject.put("classTitle", classTitle);
            requestObject.put("address", address);
            // All six puts share one try block, so if one of them throws, the fields after it are
            // left out of the body.
            requestObject.put("year", year);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/pageFilteringResources", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // SelectListBean is also the reply type of animeRankings, and each result goes
                    // to its own view method.
                    SelectListBean bean = new Gson().fromJson(content, SelectListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.pageFilteringResources(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends only {}, with no video identifier, so the permission answer the view receives depends
     * only on the endpoint and whatever HttpUtils adds to the request.
     */
    public void determineWhetherTheVideoCanBePlayed() {
        JSONObject requestObject = new JSONObject();
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/determineWhetherTheVideoCanBePlayed", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // The result arrives as a UserPlayPermissionBean only when the code is 200;
                    // any other code, including one meaning playback is refused, goes to fail.
                    UserPlayPermissionBean bean = new Gson().fromJson(content, UserPlayPermissionBean.class);
                    if (bean.getCode() == 200) {
                        mainView.determineWhetherTheVideoCanBePlayed(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends {} and parses the same HomePageListBean as videoHomePage, but delivers it to
     * videoHomePageDongMan so the view can keep the two pages apart.
     */
    public void videoHomePageDongMan() {
        JSONObject requestObject = new JSONObject();
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/videoHomePageDongMan", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    HomePageListBean bean = new Gson().fromJson(content, HomePageListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.videoHomePageDongMan(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Same body shape as videoHome, {"videoType": value}, sent to a separate endpoint; a null
     * videoType sends {}.
     */
    public void videoHomeDongMan(String videoType) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("videoType", videoType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/videoHomeDongMan", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    VideoHomeListBean bean = new Gson().fromJson(content, VideoHomeListBean.class);
                    if (bean.getCode() == 200) {
                        // Goes to videoHomeDongMan even though the bean type matches videoHome, so
                        // the callback name alone identifies the source.
                        mainView.videoHomeDongMan(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Uses a Map instead of a JSON body; HashMap accepts a null key value, and how the map is
     * turned into a request is left to httpUtils.getRequest.
     */
    public void getHighLowValueConfig(String key) {
        Map<String, String> requestObject = new HashMap<>();
        requestObject.put("key", key);
        httpUtils.getRequest("/api/system/getHighLowValueConfig", requestObject, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // Apart from how the request is sent, the reply is handled like the JSON
                    // calls: Gson bean, 200 check, fail otherwise.
                    HighLowValueConfigBean bean = new Gson().fromJson(content, HighLowValueConfigBean.class);
                    if (bean.getCode() == 200) {
                        mainView.getHighLowValueConfig(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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

    public void uploadProfilePicture(File file) {
        // An OkHttp file body reads the file when the request is written, not here, so the file
        // must still exist when the upload runs.
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName() + System.currentTimeMillis(), requestFile)
                .build();
        // Sent through uploadImg, which takes the multipart body in place of a JSON body; the
        // reply is parsed as a generic ResultBean.
        httpUtils.uploadImg("/api/user/uploadProfilePicture", multipartBody, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    ResultBean bean = new Gson().fromJson(content, ResultBean.class);
                    if (bean.getCode() == 200) {
                        mainView.uploadProfilePicture(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends {"newNickName": value}; the value is not trimmed or checked here, and a null value
     * drops the key.
     */
    public void changeUserNickname(String newNickName) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("newNickName", newNickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/user/changeUserNickname", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // ResultBean is the shared reply type for uploads, nickname changes and task
                    // collection; each one reports to its own view method.
                    ResultBean bean = new Gson().fromJson(content, ResultBean.class);
                    if (bean.getCode() == 200) {
                        mainView.changeUserNickname(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Combines a ranking type, paging and an address filter in one body; for example ("hot", 1,
     * 10, "x") sends all four fields, and null strings drop their keys.
     */
    public void animeRankings(String type, int pageNo, int pageSize, String address) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("type", type);
            requestObject.put("pageNo", pageNo);
            requestObject.put("pageSize", pageSize);
            requestObject.put("address", address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/anime/animeRankings", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    SelectListBean bean = new Gson().fromJson(content, SelectListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.animeRankings(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Builds the same body as filterCriteria but sends it to the anime path. The reply reaches the
     * shared filterCriteria view method with the caller's position.
     */
    public void filterCriteria2(String title, String selectTitle, int position) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("title", title);
            requestObject.put("selectTitle", selectTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/anime/filterCriteria", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    SelectLabelListBean bean = new Gson().fromJson(content, SelectLabelListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.filterCriteria(bean, position);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends {} and forwards the TaskListBean to queryRecords; the task list that signIn and
     * collectingTasks act on arrives through this call.
     */
    public void queryRecords() {
        JSONObject requestObject = new JSONObject();
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/task/queryRecords", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    TaskListBean bean = new Gson().fromJson(content, TaskListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.queryRecords(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * The dates string is sent exactly as given, with no formatting or parsing here, so the caller
     * decides its format.
     */
    public void signIn(String dates) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("dates", dates);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/task/signIn", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    // A sign-in reply is parsed as TaskBean, unlike collectingTasks, which parses
                    // ResultBean.
                    TaskBean bean = new Gson().fromJson(content, TaskBean.class);
                    if (bean.getCode() == 200) {
                        mainView.signIn(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Sends {"types": value} to collect a task; the caller must pass a value the server
     * recognises, since nothing here checks it.
     */
    public void collectingTasks(String types) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("types", types);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/task/collectingTasks", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    ResultBean bean = new Gson().fromJson(content, ResultBean.class);
                    if (bean.getCode() == 200) {
                        mainView.collectingTasks(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Builds the same paging body as historicalRecords, for example (2, 10) gives
     * {"pageNo":2,"pageSize":10}, and delivers a HistoryListBean to favoriteList.
     */
    public void favoriteList(int pageNo, int pageSize) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("pageNo", pageNo);
            requestObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJson = requestObject.toString();
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json;charset=utf-8"));
        httpUtils.networkRequest("/api/video/favoriteList", body, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String content) {
                try {
                    HistoryListBean bean = new Gson().fromJson(content, HistoryListBean.class);
                    if (bean.getCode() == 200) {
                        mainView.favoriteList(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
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
     * Callbacks for every reply the presenter handles, one method per success result; error
     * reporting through fail is inherited from BaseView.
     */
    public interface FragmentView extends BaseView {
        void loginUser(TokenBean bean);

        void findUserInfo(UserInfoBean bean);

        void gameHome(GameHomeListBean bean);

        void iveBeenPlayingRecently(IveBeenPlayListBean bean);

        void videoHome(VideoHomeListBean bean);

        /**
         * Receives raw text rather than a bean, together with the position the caller passed to
         * getHtml.
         */
        void getHtml(String content, int position);

        void htmlData(HtmlDataBean bean);

        void videoHomePage(HomePageListBean bean);

        void searchURL(SearchURLBean bean);

        void hotSearch(HotSearchBean bean);

        void historicalRecords(HistoryListBean bean);

        /**
         * Fed by both filterCriteria and filterCriteria2, so implementations get replies from both
         * endpoints here, and only position comes with them.
         */
        void filterCriteria(SelectLabelListBean bean, int position);

        void pageFilteringResources(SelectListBean bean);

        void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean bean);

        void videoHomePageDongMan(HomePageListBean bean);

        void videoHomeDongMan(VideoHomeListBean bean);

        void getHighLowValueConfig(HighLowValueConfigBean bean);

        void uploadProfilePicture(ResultBean bean);

        void changeUserNickname(ResultBean bean);

        void animeRankings(SelectListBean bean);

        void queryRecords(TaskListBean bean);

        void signIn(TaskBean bean);

        void collectingTasks(ResultBean bean);

        /**
         * Takes the same HistoryListBean as historicalRecords, so implementations can share
         * list-handling code between history and favourites.
         */
        void favoriteList(HistoryListBean bean);

    }
}
