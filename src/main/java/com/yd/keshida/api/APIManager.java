/*
 * Turns each backend call of the app into one method on a shared singleton. Each method fills a
 * JSONObject body with its arguments, builds an XBJsonResponse handler as an anonymous subclass,
 * and posts both to one endpoint URL through MyAsyncHttpClient.post. When the handler reports
 * status 200, typed callbacks receive the response's "data" field parsed by fastjson into model
 * classes, while raw common_object callbacks receive the whole response JSON. Any other status
 * calls the caller's Failure and then showMsg; onMyFailure only calls Failure. The only shared
 * state is the lazily created instance and the constant URL strings built from Global.HeaderHOST.
 */
package com.yd.keshida.api;

import android.content.Context;

import com.yd.common.Global;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.keshida.api.APIManager.APIManagerInterface.common_list;
import com.yd.keshida.api.APIManager.APIManagerInterface.common_object;
import com.yd.keshida.model.BannerModel;
import com.yd.keshida.model.CaseModel;
import com.yd.keshida.model.CustomerServiceModel;
import com.yd.keshida.model.InspectionDetailModel;
import com.yd.keshida.model.MyReimbursementModel;
import com.yd.keshida.model.OrderDetailModel;
import com.yd.keshida.model.OrderInfoModel;
import com.yd.keshida.model.PollingListModel;
import com.yd.keshida.model.ProductModel;
import com.yd.keshida.model.ProjectDetailModel;
import com.yd.keshida.model.ProjectListModel;
import com.yd.keshida.model.ReimburInfoDetailsModel;
import com.yd.keshida.model.RepairsListModel;
import com.yd.keshida.model.SystemMessageModel;
import com.yd.keshida.model.TaskOrderModel;
import com.yd.keshida.model.UserBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIManager {
    /**
     * Created on first use by getInstance and kept in this static field from then on. APIManager
     * has no instance fields, so the object is only a shared access point to the request methods.
     */
    private static APIManager manager;

    /**
     * Synchronized so that two threads calling this before the first instance exists cannot each
     * create one. Nothing here resets the field, so every later call returns that same object.
     */
    public static synchronized APIManager getInstance() {
        if (manager == null) {
            manager = new APIManager();
        }
        return manager;
    }

    /**
     * Groups the callback shapes a caller hands to the request methods. The imports at the top
     * pull in common_object and common_list directly, so method signatures can name them without
     * the outer prefix.
     */
    public interface APIManagerInterface {
        /**
         * Callback for endpoints that yield one value. With a type argument, Success gets the
         * parsed model, which can be null as the request methods explain. Used raw, Success gets
         * the whole response JSONObject. Failure gets whatever response JSON the handler passed
         * in.
         */
        interface common_object<T> {
            public void Success(Context context, T type);

            public void Failure(Context context, JSONObject json);
        }

        /**
         * Callback for endpoints whose "data" field is a JSON array. Success receives the fastjson
         * list, which is null when "data" could not be read.
         */
        interface common_list<T> {
            public void Success(Context context, List<T> list);

            public void Failure(Context context, JSONObject json);
        }

        /**
         * Callback shape whose Success carries a numeric code, a message string and a token string
         * instead of a parsed model.
         */
        interface no_object {
            public void Success(Context context, int code, String msg, String token);

            public void Failure(Context context, JSONObject json);
        }

        /**
         * Unlike the other shapes, both branches here also receive the integer code, so an
         * implementation can tell outcomes apart by code on the failure side as well.
         */
        interface baseBlock {
            public void Success(Context context, JSONObject json, int code);

            public void Failure(Context context, JSONObject json, int code);
        }

        /**
         * Success hands over four lists that share one element type, plus one int value, all in a
         * single call.
         */
        interface custom_object<T> {
            public void Success(Context context, List<T> list_referee, List<T> list_referee_normal, List<T> list_referee_mile, List<T> list_Judges, int max_t_mile);

            public void Failure(Context context, JSONObject json);
        }

        /**
         * Success pairs two lists of the same element type with a PageInfo, so paging details
         * travel next to the items rather than inside them.
         */
        interface CertSetInfoList<T> {
            public void Success(Context context, List<T> list, List<T> certs_log, PageInfo pageInfo);

            public void Failure(Context context, JSONObject json);
        }
    }

    /**
     * Most endpoints sit under this prefix; base_url_work below uses a different path segment, so
     * check which prefix a new endpoint belongs to before adding it.
     */
    private static final String base_url = Global.HeaderHOST + "/api/app/";
    /**
     * Only the check-in, purchase, warehouse and inventory URLs below are built on this prefix;
     * every other endpoint uses base_url.
     */
    private static final String base_url_work = Global.HeaderHOST + "/api/work/";
    private static final String url_login = base_url + "login";
    private static final String url_change_user = base_url + "changeUser";
    private static final String url_get_user = base_url + "getUser";
    private static final String url_get_banner = base_url + "getBanner";
    private static final String url_get_case_list_index = base_url + "caseListIndex";
    /**
     * This field points at the server path getCaseOneList. The path getCaseList is reached through
     * url_get_industry_solution further down.
     */
    private static final String url_get_case_list = base_url + "getCaseOneList";
    private static final String url_get_goods_list = base_url + "getGoodsList";
    private static final String url_get_customer_service = base_url + "getCustomerService";
    /**
     * Path getInfo, used by the getInfo method for the install and repair time data; it is
     * separate from getUser, which returns the profile.
     */
    private static final String url_get_time_info = base_url + "getInfo";
    private static final String url_add_order = base_url + "createOrder";
    private static final String url_get_project_list = base_url + "getProjectList";
    private static final String url_get_brand = base_url + "getBrand";
    private static final String url_create_project = base_url + "createProject";
    private static final String url_get_project_info = base_url + "getProjectInfo";
    private static final String url_get_order_list = base_url + "getOrderList";
    private static final String url_get_order_detail = base_url + "getOrderInfo";
    private static final String url_creatr_inspection = base_url + "createInspection";
    private static final String url_get_inspection_list = base_url + "getInspectionList";
    private static final String url_get_repair_list = base_url + "getRepairList";
    /**
     * Despite the get in the field name, createRepair posts a new repair through this path.
     */
    private static final String url_get_create_repair = base_url + "createRepair";
    private static final String url_get_inspection_info = base_url + "getInspectionInfo";
    private static final String url_get_news_list = base_url + "getNewsList";
    /**
     * Backs getAdvertisement, which reads a single BannerModel from this popup path.
     */
    private static final String url_get_popup = base_url + "getPopup";
    /**
     * Backs getMessageCount; the "data" of this response is read as an Integer count.
     */
    private static final String url_get_read = base_url + "getIsRead";
    /**
     * Backs getIndustrySolutionList; the similarly named url_get_case_list does not point here.
     */
    private static final String url_get_industry_solution = base_url + "getCaseList";
    private static final String url_submit_reimbur = base_url + "submitReimbur";
    private static final String url_get_user_reimburList = base_url + "getUserReimburList";
    private static final String url_get_reimbur_list = base_url + "getReimburList";
    private static final String url_get_reimbur_info = base_url + "getReimburInfo";
    private static final String url_get_verify = base_url + "getVerify";
    /**
     * Backs uploadLocation, the clock-in request, under the work prefix.
     */
    private static final String url_upload_location = base_url_work + "checking";
    private static final String url_procurement = base_url_work + "purchase";
    private static final String url_obtain_warehouse = base_url_work + "warehouse";//获取仓库列表
    private static final String url_obtain_inventory_list = base_url_work + "inventory";//查询产品库存列表

    /**
     * 登录接口
     */
    public void toLogin(final Context context, String mobile, String password, final common_object<UserBean> block) {
        // Credentials go in the body as plain strings. On Android, org.json's put removes the key
        // when the value is null, so a null argument here, or in any method below, is simply left
        // out of the body.
        JSONObject params = new JSONObject();
        // With constant keys and string values these puts do not throw in practice, so the catch
        // only satisfies the checked exception. The request below is sent whether or not it fires.
        try {
            params.put("mobile", mobile);
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler is an anonymous subclass, so its callbacks can close over context and block;
        // that is why both parameters are declared final.
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                // The handler can call onMySuccess with a code other than 200, which is why this
                // branch checks the code again. Only status 200 reaches Success; every other code
                // goes to the else branch.
                if (statusCode == 200) {
                    UserBean data = null;
                    try {
                        // getString throws org.json's JSONException when "data" is absent. The
                        // catch then leaves data null, and Success below still runs with null, so
                        // callers must null-check the user. When "data" holds an object, Android's
                        // getString returns its JSON text, which fastjson maps onto UserBean.
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    // Failure is called first, then showMsg shows the response's message. showMsg
                    // is not defined in APIManager, so it comes from the handler's XBJsonResponse
                    // type.
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                // A failure reported by the client layer only notifies the callback; unlike the
                // non-200 branch, this method adds no showMsg call.
                block.Failure(context, response);
            }
        };
        // toLogin returns nothing itself; the result reaches the caller only through block, by way
        // of the handler.
        MyAsyncHttpClient.post(context, url_login, params, handler);
    }

    /**
     * 编辑个人信息
     */
    public void setInfo(final Context context, String head_pic, String nickname, String password, String old_password,
                        final common_object block) {
        // All four profile fields are put as given, and a null one is left out of the body, which
        // is how a caller sends only the fields it has.
        JSONObject params = new JSONObject();
        try {
            params.put("head_pic", head_pic);
            params.put("nickname", nickname);
            params.put("password", password);
            params.put("old_password", old_password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // block is a raw common_object here, so Success receives the whole response
                    // JSONObject rather than a parsed model, and the caller reads what it needs
                    // from it.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_change_user, params, handler);
    }

    /**
     * 查询产品库存列表
     */
    public void queryList(final Context context, String product_name, String warehouse
            , String model, String brand, String page, final common_object block) {
        // page arrives as a String and is forwarded unchanged, while limit is fixed at the string
        // "10", so each call asks for one page of ten rows. For page "3" the body carries page "3"
        // and limit "10".
        JSONObject params = new JSONObject();
        try {
            params.put("product_name", product_name);
            params.put("warehouse", warehouse);
            params.put("model", model);
            params.put("brand", brand);
            params.put("page", page);
            params.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // The entire response goes to Success; the inventory rows and any paging
                    // fields are left for the caller to pull out.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_obtain_inventory_list, params, handler);
    }

    /**
     * 获取仓库列表
     */
    public void getCkList(final Context context, final common_object block) {
        // Nothing is put into params, so the body is an empty JSON object and this request sends
        // no filter.
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // As in queryList, the warehouse list is not parsed here; the caller gets the
                    // raw response through a raw common_object.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_obtain_warehouse, params, handler);
    }
    /**
     * 获取个人信息
     */
    public void getMyInfo(final Context context, final common_object<UserBean> block) {
        // No user identifier is put in the body, so nothing in this request itself chooses which
        // profile comes back.
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    UserBean data = null;
                    try {
                        // Same parsing as in toLogin: a missing "data" key leaves data null, and
                        // Success is still called with it.
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_user, params, handler);
    }

    /**
     * 获取Banner
     */
    public void getBanner(final Context context, final common_list<BannerModel> block) {
        // Empty body; the banner list is the whole of "data".
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<BannerModel> data = null;
                    try {
                        // parseArray turns the JSON array text of "data" into BannerModel objects.
                        // An empty array gives an empty list, while a missing key leaves the list
                        // null.
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), BannerModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_banner, params, handler);
    }

    /**
     * 首页推荐案例
     */
    public void getHomeCaseList(final Context context, final common_list<CaseModel> block) {
        // Same request shape as getBanner, but sent to caseListIndex, with the array mapped onto
        // CaseModel.
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<CaseModel> data = null;
                    try {
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CaseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_case_list_index, params, handler);
    }

    /**
     * 案例列表
     */
    public void getCaseList(final Context context, int page, final common_list<CaseModel> block) {
        // page is turned into a string before it is sent, so for page 2 the body holds "page":"2"
        // rather than the number 2. getProjectList, getOrderList, getInspectionList and
        // getMessageList send page as a number instead, so keep the type when copying one of these
        // methods.
        JSONObject params = new JSONObject();
        try {
            params.put("page", "" + page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<CaseModel> data = null;
                    try {
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CaseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Sent to getCaseOneList through url_get_case_list, not to the getCaseList path.
        MyAsyncHttpClient.post(context, url_get_case_list, params, handler);
    }

    /**
     * 商品列表
     */
    public void getGoodsList(final Context context, int page, final common_list<CaseModel> block) {
        // Uses the same paging as getCaseList, with page sent as a string.
        JSONObject params = new JSONObject();
        try {
            params.put("page", "" + page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Goods items are parsed into CaseModel, the same model the case lists use, so
                    // goods JSON fields are read only through CaseModel's properties.
                    List<CaseModel> data = null;
                    try {
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CaseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_goods_list, params, handler);
    }

    /**
     * 获取联系客服信息
     */
    public void getCustomerService(final Context context, final common_object<CustomerServiceModel> block) {
        // Empty body; the contact details come back as a single object.
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    CustomerServiceModel data = null;
                    try {
                        // parseObject maps "data" onto CustomerServiceModel, and an absent key
                        // leaves it null for Success.
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), CustomerServiceModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_customer_service, params, handler);
    }

    /**
     * 获取安装和维修时间
     */
    public void getInfo(final Context context, final common_object<OrderInfoModel> block) {
        // Sends an empty body. The OrderInfoModel result type also nests BrandListBean, the type
        // that getBrand returns.
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    OrderInfoModel data = null;
                    try {
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), OrderInfoModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_time_info, params, handler);
    }

    /**
     * 创建订单
     */
    public void createOrder(final Context context, String type, String eng_uid, String company_name, String name, String mobile,
                            String month, String guarantee_time, String province, String city, String district, String address,
                            String agent, String agent_name, String agent_mobile, String imgs, String remarks, List<ProductModel> product
            , String suid, final common_object block) {
        // Every scalar argument is a String and goes into the body unchanged; product is put last,
        // after all the others.
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("eng_uid", eng_uid);
            params.put("company_name", company_name);
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("month", month);
            params.put("guarantee_time", guarantee_time);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("address", address);
            params.put("agent", agent);
            params.put("agent_name", agent_name);
            params.put("agent_mobile", agent_mobile);
            params.put("imgs", imgs);
            params.put("remarks", remarks);
            params.put("suid", suid);
            // The product list is serialised with fastjson and read back as an org.json JSONArray,
            // so it nests as a real array in the body rather than a quoted string. If product is
            // null, fastjson yields the text null and JSONArray rejects it with a JSONException.
            // The catch then leaves product out, while every earlier field is already set.
            params.put("product", new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(product)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Raw callback: the caller gets the full create-order response, including
                    // whatever the server puts in it on success.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_add_order, params, handler);
    }

    /**
     * 获取项目列表
     */
    public void getProjectList(final Context context, int page, int status, final common_list<ProjectListModel> block) {
        // page and status both go in as numbers; for page 1 and status 0 the body is
        // {"page":1,"status":0}.
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<ProjectListModel> data = null;
                    try {
                        // Each array element becomes a ProjectListModel. A missing "data" key
                        // yields a null list, not an empty one.
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), ProjectListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_project_list, params, handler);
    }

    /**
     * 获取品牌
     */
    public void getBrand(final Context context, final common_list<OrderInfoModel.BrandListBean> block) {
        // Empty body; the brand list is not filtered.
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<OrderInfoModel.BrandListBean> data = null;
                    try {
                        // Brand items are parsed as OrderInfoModel.BrandListBean, the nested type
                        // also carried inside the getInfo result.
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), OrderInfoModel.BrandListBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_brand, params, handler);
    }

    /**
     * 创建项目
     */
    public void createProject(final Context context, String company_name, String name, String mobile, String brand,
                              String model, String agent, String estimate_time, String remarks, String project_name,
                              String agent_name, String agent_mobile, final common_object block) {
        // Eleven string fields are put exactly as given, and null values drop out of the body.
        JSONObject params = new JSONObject();
        try {
            params.put("company_name", company_name);
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("brand", brand);
            params.put("model", model);
            params.put("agent", agent);
            params.put("estimate_time", estimate_time);
            params.put("remarks", remarks);
            params.put("project_name", project_name);
            params.put("agent_name", agent_name);
            params.put("agent_mobile", agent_mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Raw callback, so the caller receives the whole response rather than a
                    // project model.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_create_project, params, handler);
    }

    /**
     * 获取项目详情
     */
    public void getProjectReportDetail(final Context context, String id, final common_object<ProjectDetailModel> block) {
        // id is the only body field and is sent as a string to the getProjectInfo path.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    ProjectDetailModel data = null;
                    try {
                        // parseObject maps "data" onto ProjectDetailModel; a missing key leaves it
                        // null and Success still runs.
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), ProjectDetailModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_project_info, params, handler);
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(final Context context, int page, String type, String style, String value, final common_list<TaskOrderModel> block) {
        // page is numeric, while type, style and value are strings passed through untouched, so
        // whatever filter the caller builds is sent as it is.
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("type", type);
            params.put("style", style);
            params.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<TaskOrderModel> data = null;
                    try {
                        // Each element becomes a TaskOrderModel, and a missing "data" key yields a
                        // null list.
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), TaskOrderModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_order_list, params, handler);
    }

    /**
     * 获取订单详情
     */
    public void getOrderInfo(final Context context, String id, int type, final common_object<OrderDetailModel> block) {
        // type goes in as a number and id as a string. The arguments come as id then type, the
        // reverse of the put order here, which does not affect the body's values.
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    OrderDetailModel data = null;
                    try {
                        // The detail is read as a single OrderDetailModel; a missing key leaves it
                        // null.
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), OrderDetailModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_order_detail, params, handler);
    }

    /**
     * 创建巡检
     */
    public void createInspection(final Context context, String oid, String id, String imgs, String remarks,
                                 String reason, String type, String eng_uid, final common_object block) {
        // oid and id are separate keys. Callers pass them in the order oid, id, imgs, remarks,
        // reason, type, eng_uid, which differs from the put order below.
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("eng_uid", eng_uid);
            params.put("oid", oid);
            params.put("id", id);
            params.put("imgs", imgs);
            params.put("remarks", remarks);
            params.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Raw callback with the full response.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_creatr_inspection, params, handler);
    }

    /**
     * 获取巡检列表
     */
    public void getInspectionList(final Context context, String type, int page, String status, String style, String value, final common_list<PollingListModel> block) {
        // The arguments come as type, page, status, style, value. page is sent as a number while
        // status stays a string, unlike getProjectList, where status is an int.
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("status", status);
            params.put("type", type);
            params.put("style", style);
            params.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<PollingListModel> data = null;
                    try {
                        // Elements become PollingListModel; a missing key yields null.
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), PollingListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_inspection_list, params, handler);
    }

    /**
     * 获取维修列表
     */
    public void getRepairList(final Context context, final common_list<RepairsListModel> block) {
        // No page or filter is sent, so this request cannot ask for a subset of the repair list.
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<RepairsListModel> data = null;
                    try {
                        // Parsed into RepairsListModel elements, which are null when "data" is
                        // absent.
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), RepairsListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_repair_list, params, handler);
    }

    /**
     * 维修
     */
    public void createRepair(final Context context, String oid, String reason, final common_object block) {
        // Only oid and reason are sent, to the path held by url_get_create_repair.
        JSONObject params = new JSONObject();
        try {
            params.put("oid", oid);
            params.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Raw callback with the whole response.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_create_repair, params, handler);
    }

    /**
     * 获取巡检详情
     */
    public void getInspectionInfo(final Context context, String id, final common_object<InspectionDetailModel> block) {
        // id is the only body field.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    InspectionDetailModel data = null;
                    try {
                        // Read as a single InspectionDetailModel; an absent key leaves it null.
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), InspectionDetailModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_inspection_info, params, handler);
    }

    /**
     * 获取系统消息列表
     */
    public void getMessageList(final Context context, int page, final common_list<SystemMessageModel> block) {
        // page is sent as a number here, unlike getCaseList.
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<SystemMessageModel> data = null;
                    try {
                        // Each element becomes a SystemMessageModel; a missing key yields a null
                        // list.
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), SystemMessageModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_news_list, params, handler);
    }

    /**
     * 获取广告
     */
    public void getAdvertisement(final Context context, final common_object<BannerModel> block) {
        // Empty body sent to the popup path.
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    BannerModel data = null;
                    try {
                        // Unlike getBanner, which reads a list, this reads one BannerModel from
                        // the popup response.
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), BannerModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_popup, params, handler);
    }

    /**
     * 获取系统消息是否有未读信息
     */
    public void getMessageCount(final Context context, final common_object<Integer> block) {
        // Empty body; the count comes back in "data".
        JSONObject params = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Starts at 0 so that Success gets a plain number rather than a null Integer.
                    // For "data" equal to 3 the callback gets 3. If "data" is missing, getString's
                    // JSONException is caught and 0 is delivered.
                    int unreadCount = 0;
                    try {
                        // parseObject returns null for a JSON null or an empty value, which keeps
                        // the 0.
                        Integer count = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), Integer.class);
                        if (count != null) unreadCount = count;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // unreadCount is boxed back to an Integer for the common_object<Integer>
                    // callback.
                    block.Success(context, unreadCount);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_read, params, handler);
    }

    /**
     * 获取行业方案列表
     */
    public void getIndustrySolutionList(final Context context, int page, final common_list<CaseModel> block) {
        // Same paging as getCaseList, with page as a string, and the same CaseModel mapping, but
        // sent to the getCaseList path.
        JSONObject params = new JSONObject();
        try {
            params.put("page", "" + page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<CaseModel> data = null;
                    try {
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CaseModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_industry_solution, params, handler);
    }

    /**
     * 提交报销
     */
    public void toReimbursement(final Context context, String company, String title, JSONArray content,
                                String imgs, String trial_uid, final common_object block) {
        // content is put as a JSONArray, so it nests as an array in the body, while imgs stays a
        // plain string. A null content removes the key.
        JSONObject params = new JSONObject();
        try {
            params.put("company", company);
            params.put("title", title);
            params.put("content", content);
            params.put("imgs", imgs);
            params.put("trial_uid", trial_uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Raw callback, so the caller sees the full submit response.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_submit_reimbur, params, handler);
    }

    /**
     * 获取用户报销审批列表
     */
    public void getUserReimburList(final Context context, int status, int page, final common_list<MyReimbursementModel> block) {
        // status and page are both turned into strings before sending; for status 1 and page 2 the
        // body carries "status":"1" and "page":"2".
        JSONObject params = new JSONObject();
        try {
            params.put("status", "" + status);
            params.put("page", "" + page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<MyReimbursementModel> data = null;
                    try {
                        // Elements become MyReimbursementModel; a missing key yields null.
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), MyReimbursementModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_user_reimburList, params, handler);
    }

    /**
     * 获取报销审批列表
     */
    public void getReimburList(final Context context, int status, int page, final common_list<MyReimbursementModel> block) {
        // The body and parsing are the same as in getUserReimburList; only the endpoint differs,
        // getReimburList, so both return the same model type from different lists.
        JSONObject params = new JSONObject();
        try {
            params.put("status", "" + status);
            params.put("page", "" + page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<MyReimbursementModel> data = null;
                    try {
                        data = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), MyReimbursementModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_reimbur_list, params, handler);
    }

    /**
     * 获取报销详情
     */
    public void getReimburInfo(final Context context, String id, final common_object<ReimburInfoDetailsModel> block) {
        // id is the only body field.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    ReimburInfoDetailsModel data = null;
                    try {
                        // Read as a single ReimburInfoDetailsModel; an absent key leaves it null.
                        data = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), ReimburInfoDetailsModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_reimbur_info, params, handler);
    }

    /**
     * 审批报销
     */
    public void toVerify(final Context context, String id, String status, String trial_uid, String reason, final common_object block) {
        // status arrives already as a string here, unlike the int status of the reimbursement list
        // calls. trial_uid and reason are sent along with it.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("status", status);
            params.put("trial_uid", trial_uid);
            params.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Raw callback with the full approval response.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_verify, params, handler);
    }

    /**
     * 打卡
     */
    public void uploadLocation(final Context context, String title, String latitude, String longitude, String uid, String address, String time, String pic, final common_object block) {
        // The arguments arrive as latitude then longitude but are put longitude first. Key order
        // does not change the values, but callers must pass latitude third. Coordinates, time and
        // pic are plain strings with no formatting or checks here.
        JSONObject params = new JSONObject();
        try {
            params.put("title", title);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("uid", uid);
            params.put("address", address);
            params.put("time", time);
            params.put("pic", pic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posted under the work prefix, not base_url.
        MyAsyncHttpClient.post(context, url_upload_location, params, handler);
    }

    /**
     * 提交采购
     */
    public void uploadProcurement(final Context context, String uid, String client_name, String product_name, String brand,
                                  String model, String supplier, String num, final common_object block) {
        // num is a string, so any quantity formatting is up to the caller, and uid is supplied by
        // the caller in each call.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
            params.put("client_name", client_name);
            params.put("product_name", product_name);
            params.put("brand", brand);
            params.put("model", model);
            params.put("supplier", supplier);
            params.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Raw callback with the full purchase response.
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posted under the work prefix like uploadLocation.
        MyAsyncHttpClient.post(context, url_procurement, params, handler);
    }
}
