/*
 * Builds the app's HTTP requests and sends them through HttpUtil.post. Each method picks a Gson
 * result type, reads an endpoint from Api, fills a fresh string-to-string parameter map, and
 * passes these on with the caller's request code and DataListener. Most methods add the current
 * user's access token, read from GlobalManager when the call is made. Many also read shared state
 * at call time: App.gymId, App.role_current, App.longitude and App.latitude, and the booking
 * parameters held by the YK1v1BpmController and YK1v2BpmController singletons, so that state must
 * be set before the matching request is built. A few methods check their input first; on failure
 * they call listener.onError with the same request code and return without posting.
 */
package com.pelvovex.app.net;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.AddressBO;
import com.pelvovex.app.bean.AddressListBO;
import com.pelvovex.app.bean.AddressOfHotelBO;
import com.pelvovex.app.bean.AliPayBO;
import com.pelvovex.app.bean.AppFunctionConfig;
import com.pelvovex.app.bean.BalanceBO;
import com.pelvovex.app.bean.BanInfoBO;
import com.pelvovex.app.bean.BannerBO;
import com.pelvovex.app.bean.BannerImageBO;
import com.pelvovex.app.bean.BaseInfoBO;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.BussinessTimeBO;
import com.pelvovex.app.bean.CardAndCouponsUsableNumBO;
import com.pelvovex.app.bean.CardBO;
import com.pelvovex.app.bean.CartBO;
import com.pelvovex.app.bean.CartTrainBO;
import com.pelvovex.app.bean.CoachAttestation;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.bean.CommentBO;
import com.pelvovex.app.bean.CouponBO;
import com.pelvovex.app.bean.Course1v1AD;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.bean.CourseCatalogListBO;
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.bean.CourseMovementBO;
import com.pelvovex.app.bean.CourseOfHotelBO;
import com.pelvovex.app.bean.CoursePriceSettingBean;
import com.pelvovex.app.bean.CourseStatisticsItemBO;
import com.pelvovex.app.bean.CourseTableItemBO;
import com.pelvovex.app.bean.CourseTypeBO;
import com.pelvovex.app.bean.CustomerRecord;
import com.pelvovex.app.bean.Date1v2BO;
import com.pelvovex.app.bean.Default1v2ParamBO;
import com.pelvovex.app.bean.EarningsAndNumberBO;
import com.pelvovex.app.bean.ExerciseLogBO;
import com.pelvovex.app.bean.FindExerciseLogUpBO;
import com.pelvovex.app.bean.FindGymCarouselBO;
import com.pelvovex.app.bean.GoodsBO;
import com.pelvovex.app.bean.GoodsDetailBO;
import com.pelvovex.app.bean.GroupCourseAddressBO;
import com.pelvovex.app.bean.GroupCourseBO;
import com.pelvovex.app.bean.GroupCourseBottomContentBO;
import com.pelvovex.app.bean.GroupCourseComment;
import com.pelvovex.app.bean.GroupCourseRecommend;
import com.pelvovex.app.bean.GroupCourseTableCellBO;
import com.pelvovex.app.bean.GymBO;
import com.pelvovex.app.bean.GymCards;
import com.pelvovex.app.bean.GymDetailBO;
import com.pelvovex.app.bean.GymListBO;
import com.pelvovex.app.bean.GymListItemBO;
import com.pelvovex.app.bean.GymVideoBO;
import com.pelvovex.app.bean.HotelCommentBO;
import com.pelvovex.app.bean.InbodyBO;
import com.pelvovex.app.bean.MallUserCenterBO;
import com.pelvovex.app.bean.MessageCountBO;
import com.pelvovex.app.bean.MoneyRecordDetailBO;
import com.pelvovex.app.bean.MovementBO;
import com.pelvovex.app.bean.MovementCatalogBO;
import com.pelvovex.app.bean.MutiNameParentSelectorBean;
import com.pelvovex.app.bean.MutiNameSelectorBean;
import com.pelvovex.app.bean.MyCourseListBO;
import com.pelvovex.app.bean.MyGymDetailBO;
import com.pelvovex.app.bean.NameIdBO;
import com.pelvovex.app.bean.NearbyStoreBO;
import com.pelvovex.app.bean.NormalTrainOrder;
import com.pelvovex.app.bean.NoticeBO;
import com.pelvovex.app.bean.Pre1v1OrderInfo;
import com.pelvovex.app.bean.PresentDetails;
import com.pelvovex.app.bean.PrivacyBO;
import com.pelvovex.app.bean.PublishGoodsBO;
import com.pelvovex.app.bean.RechargeBO;
import com.pelvovex.app.bean.RechargeMoneyType;
import com.pelvovex.app.bean.RechargeOrderBO;
import com.pelvovex.app.bean.RegisterCourseBO;
import com.pelvovex.app.bean.RestItemBO;
import com.pelvovex.app.bean.ScheduleDetailBO;
import com.pelvovex.app.bean.ShareCodeWinGiftBO;
import com.pelvovex.app.bean.SpecialBO;
import com.pelvovex.app.bean.StatisticsBO;
import com.pelvovex.app.bean.TKEvaluateBean;
import com.pelvovex.app.bean.TestResultBO;
import com.pelvovex.app.bean.ThingCount;
import com.pelvovex.app.bean.Time1v2BO;
import com.pelvovex.app.bean.TimePlanTableItemBO;
import com.pelvovex.app.bean.TongCardBO;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.bean.TrainCourseDetail;
import com.pelvovex.app.bean.TrainDetail;
import com.pelvovex.app.bean.TrainOptionBO;
import com.pelvovex.app.bean.Verification1v2BO;
import com.pelvovex.app.bean.VersionBO;
import com.pelvovex.app.bean.WalletStuBO;
import com.pelvovex.app.bean.WithdrawAspxBO;
import com.pelvovex.app.bean.WxPayBO;
import com.pelvovex.app.bean.YKOrderNews;
import com.pelvovex.app.bean.YKTimeBO;
import com.pelvovex.app.bean.YueBO;
import com.pelvovex.app.bean.space.ContactBO;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.MyComments;
import com.pelvovex.app.entity.RCInfo;
import com.pelvovex.app.entity.TestAnswer;
import com.pelvovex.app.entity.TestInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.HttpUtil;
import com.pelvovex.app.util.LUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has no fields and only static methods, and each method builds its own HashMap. Calls therefore
 * share no state inside this class, only the global state they read. The request code is passed
 * through untouched so one DataListener can tell its concurrent requests apart.
 */
public class NetWork {

    /**
     * Asks the version endpoint about the running build. The result is decoded as a list of
     * VersionBO inside BaseBean.
     */
    public static void getVersion(int RequestCode, DataListener listener) {
        // The anonymous TypeToken subclass, with its empty braces, keeps the full generic type
        // such as BaseBean<List<VersionBO>> at runtime, which Gson needs despite erasure; every
        // method here repeats this pattern with its own payload type.
        Type resultType = new TypeToken<BaseBean<List<VersionBO>>>() {
        }.getType();
        String url = Api.getVersion;
        Map<String, String> map = new HashMap<>();
        // deviceType is a fixed literal and versionNum comes from CommonUtil.getVersion(), so the
        // server receives the installed version and not a caller value.
        map.put("deviceType", "0");
        map.put("versionNum", CommonUtil.getVersion());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Fetches one page of hot search keywords as a BaseListBean of plain strings. The page number
     * goes under the key curPage, not the currentPage key most other list requests use.
     */
    public static void getHotKeyWordList(int RequestCode, int page, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<String>>>() {
        }.getType();
        String url = Api.getHotKeyWordList;
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        // The int page is turned into text by concatenation, so page 3 is sent as "3"; the page
        // size is fixed at 10.
        map.put("curPage", "" + page);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Uses the token passed by the caller instead of reading it from GlobalManager, so it works
     * with a token the caller already holds. The result is decoded as a bare Object.
     */
    public static void updatePolicyFlag(int RequestCode, String token, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updatePolicyFlag;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", token);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Requests a check code for the given phone number; no token is attached.
     */
    public static void sendCheckCode(int RequestCode, String phoneNum, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.sendCheckCode;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phoneNum);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the newest comment data for one gym, decoded as HotelCommentBO.
     */
    public static void gymNewComment(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<HotelCommentBO>>() {
        }.getType();
        String url = Api.gymNewComment;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a list of city strings; the caller's flag is forwarded unchanged as the only
     * parameter.
     */
    public static void cityComboBox(int RequestCode, String flag, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<String>>>() {
        }.getType();
        String url = Api.cityComboBox;
        Map<String, String> map = new HashMap<>();
        map.put("flag", flag);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts an empty parameter map and decodes the result as Course1v1AD.
     */
    public static void word(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Course1v1AD>>() {
        }.getType();
        String url = Api.word;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts an empty map and decodes the result as AppFunctionConfig.
     */
    public static void jurisdiction(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<AppFunctionConfig>>() {
        }.getType();
        String url = Api.jurisdiction;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads one course by id, sent under courseId, and decodes it as CourseOfHotelBO.
     */
    public static void courseDetail2(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CourseOfHotelBO>>() {
        }.getType();
        String url = Api.courseDetail2;
        Map<String, String> map = new HashMap<>();
        map.put("courseId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts an empty map and decodes the result as a BannerBO list, the same payload type banner
     * uses with its own endpoint.
     */
    public static void slideshow(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<BannerBO>>>() {
        }.getType();
        String url = Api.slideshow;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Checks the 1v2 booking before an order is made. Location comes from the arguments;
     * everything else is read from the shared YK1v2BpmController parameters, so the booking flow
     * must have filled them first.
     */
    public static void verification1v2(int RequestCode, String longitude, String latitude, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Verification1v2BO>>() {
        }.getType();
        String url = Api.verification1v2;
        // getParams() is used without a null check, so this method relies on the 1v2 controller
        // already holding a params object.
        YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
        Map<String, String> map = new HashMap<>();
        // Longitude and latitude are optional and go under the server's keys longitute and
        // latitute exactly as spelled there.
        if (longitude != null) {
            map.put("longitute", longitude);
        }
        if (latitude != null) {
            map.put("latitute", latitude);
        }
        // Each booking field is sent only when set, so a partly filled booking produces a shorter
        // request rather than null values.
        if (params.getCourseId() != null) {
            map.put("courseId", params.getCourseId());
        }
        if (params.getCouponId() != null) {
            map.put("couponId", params.getCouponId());
        }
        if (params.getSiteId() != null) {
            map.put("siteId", params.getSiteId());
        }
        // The time is checked, but the value sent is date and time joined by one space; for a time
        // of 14:00 the value is the stored date, a space, then 14:00.
        if (params.getTime() != null) {
            map.put("time", params.getDate() + " " + params.getTime());
        }
        if (params.getFriendId() != null) {
            map.put("friendId", params.getFriendId());
        }
        if (params.getCoachId() != null) {
            map.put("coachId", params.getCoachId());
        }
        // The access token is added last here, while most other methods add it first; the order
        // does not matter in a HashMap.
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Lists registrable courses. gymId goes out as siteId and id as courseId, and each filter is
     * omitted when null so the server can apply only the ones given.
     */
    public static void selectCourses(int RequestCode, String gymId, String coachId, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<RegisterCourseBO>>>() {
        }.getType();
        String url = Api.selectCourses;
        Map<String, String> map = new HashMap<>();
        if (id != null) {
            map.put("courseId", id);
        }
        if (gymId != null) {
            map.put("siteId", gymId);
        }
        if (coachId != null) {
            map.put("coachId", coachId);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads only the first page of ten favourite courses; there is no page argument.
     */
    public static void favorateCourse(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<RegisterCourseBO>>>() {
        }.getType();
        String url = Api.favorateCourse;
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the first page of ten recommended coaches, decoded as BurningUserBO items.
     */
    public static void recommendCoach(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
        }.getType();
        String url = Api.recommendCoach;
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Sends both password entries under password and confirmPassword, using the caller's token;
     * any comparison of the two is left to the server.
     */
    public static void setPassword(int RequestCode, String token, String pw, String pw1, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.setPassword;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", token);
        map.put("password", pw);
        map.put("confirmPassword", pw1);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the characteristic choices of one user as MutiNameSelectorBean items, sending the
     * current token and the target userId.
     */
    public static void findCharacteristic(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MutiNameSelectorBean>>>() {
        }.getType();
        String url = Api.findCharacteristic;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the dates available for a 1v2 booking. Site, course, coach and friend come from the
     * shared 1v2 parameters and are sent only when set; date is optional too.
     */
    public static void selectTime1v2(int RequestCode, String date, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<Date1v2BO>>>() {
        }.getType();
        String url = Api.selectTime1v2;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
        if (params.getSiteId() != null) {
            map.put("siteId", params.getSiteId());
        }
        if (params.getCourseId() != null) {
            map.put("courseId", params.getCourseId());
        }
        if (params.getCoachId() != null) {
            map.put("coachId", params.getCoachId());
        }
        if (params.getFriendId() != null) {
            map.put("friendId", params.getFriendId());
        }
        if (date != null) {
            map.put("date", date);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Builds the same filters as selectTime1v2, including the optional date, but calls
     * selectTime1v22 and decodes Time1v2BO items instead of Date1v2BO.
     */
    public static void selectTime1v22(int RequestCode, String date, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<Time1v2BO>>>() {
        }.getType();
        String url = Api.selectTime1v22;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
        if (params.getSiteId() != null) {
            map.put("siteId", params.getSiteId());
        }
        if (params.getCourseId() != null) {
            map.put("courseId", params.getCourseId());
        }
        if (params.getCoachId() != null) {
            map.put("coachId", params.getCoachId());
        }
        if (params.getFriendId() != null) {
            map.put("friendId", params.getFriendId());
        }
        if (date != null) {
            map.put("date", date);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Asks the server for a default site and coach for a 1v2 course near the given position,
     * decoded as Default1v2ParamBO; the three arguments are each optional.
     */
    public static void defaultSiteAndCoach(int RequestCode, String courseId, String longitude, String latitude, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Default1v2ParamBO>>() {
        }.getType();
        String url = Api.defaultSiteAndCoach;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        if (courseId != null) {
            map.put("courseId", courseId);
        }
        if (longitude != null) {
            map.put("longitute", longitude);
        }
        if (latitude != null) {
            map.put("latitute", latitude);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Adds a named characteristic for a user; the result is a String payload.
     */
    public static void addCharacteristic(int RequestCode, String userId, String name, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<String>>() {
        }.getType();
        String url = Api.addCharacteristic;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        map.put("name", name);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the upper part of a user's exercise log as FindExerciseLogUpBO.
     */
    public static void findExerciseLogUp(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<FindExerciseLogUpBO>>() {
        }.getType();
        String url = Api.findExerciseLogUp;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a single exercise log entry by id as ExerciseLogBO.
     */
    public static void getExerciseLogDownById(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<ExerciseLogBO>>() {
        }.getType();
        String url = Api.getExerciseLogDownById;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Records an exercise log entry. userId, orderId and positionId go out every time; the other
     * six fields are sent only when non-null.
     */
    public static void addExerciseLog(int RequestCode, String userId, String orderId, String positionId, String characteristicId, String movement, String summaryed, String
            hint, String Exercise, String imgUrl, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addExerciseLog;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        map.put("orderId", orderId);
        map.put("positionId", positionId);
        if (characteristicId != null) {
            map.put("characteristicId", characteristicId);
        }
        if (movement != null) {
            map.put("movement", movement);
        }
        // Argument names differ from the server keys: summaryed goes as nextSuggest, hint as
        // suggest and Exercise as experience.
        if (summaryed != null) {
            map.put("nextSuggest", summaryed);
        }
        if (hint != null) {
            map.put("suggest", hint);
        }
        if (Exercise != null) {
            map.put("experience", Exercise);
        }
        if (imgUrl != null) {
            map.put("imgUrl", imgUrl);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Changes the account phone number, needing the new number and the check code sent to it.
     */
    public static void updatePhone(int RequestCode, String newPhone, String checkCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updatePhone;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("newPhoneNum", newPhone);
        map.put("checkCode", checkCode);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Reads the current balance; the payload is decoded as a Double.
     */
    public static void currentBalance(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Double>>() {
        }.getType();
        String url = Api.currentBalance;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Confirms a commissioned order; the id is sent under the key commissionedOrderId.
     */
    public static void affirmCommissioned(int RequestCode, String commissionOrderId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.affirmCommissioned;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("commissionedOrderId", commissionOrderId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Rejects a 1v2 order, sending the id as orderId and the reason as rejectCause.
     */
    public static void rejectOrder1v2(int RequestCode, String commissionOrderId, String reson, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.rejectOrder1v2;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", commissionOrderId);
        map.put("rejectCause", reson);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Previews a commissioned 1v2 order before payment and decodes the preview as Pre1v1OrderInfo.
     * The red packet amount, passed as count, and the coupon are optional.
     */
    public static void commissionedOrderAspx1v2(int RequestCode, String commissionOrderId, String couponId, String count, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Pre1v1OrderInfo>>() {
        }.getType();
        String url = Api.commissionedOrderAspx1v2;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", commissionOrderId);
        if (count != null) {
            map.put("redPacketPrice", count);
        }
        if (couponId != null) {
            map.put("couponId", couponId);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates and pays for a commissioned 1v2 order. The pay type chooses both the payload type
     * and the payFlag value.
     */
    public static void commissionedCreateOrder1v2(int RequestCode, Course1v2MatchBO
            course1v2MatchBO, String couponId, int payType, DataListener listener) {
        Type resultType;
        // Pay type 2 decodes a WxPayBO and 3 an AliPayBO; any other value, such as a balance
        // payment, decodes a plain String.
        switch (payType) {
            case 2://微信
                resultType = new TypeToken<BaseBean<WxPayBO>>() {
                }.getType();
                break;
            case 3://支付宝
                resultType = new TypeToken<BaseBean<AliPayBO>>() {
                }.getType();
                break;
            default:
                resultType = new TypeToken<BaseBean<String>>() {
                }.getType();
                break;
        }

        String url = Api.commissionedCreateOrder1v2;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        // payFlag is the pay type as text, so 3 is sent as "3".
        map.put("payFlag", payType + "");
        if (couponId != null) {
            map.put("couponId", couponId);
        }
        // A red packet amount strictly between 0 and 1 is rejected locally through onError and
        // nothing is posted. For example "0.5" is refused, while "0" and "1" pass. Text that is
        // not a number makes Double.valueOf throw NumberFormatException out of this method.
        if (course1v2MatchBO.getRedPacketPrice() != null) {
            if (Double.valueOf(course1v2MatchBO.getRedPacketPrice()) > 0 && Double.valueOf(course1v2MatchBO
                    .getRedPacketPrice()) < 1) {
                listener.onError(RequestCode, "最低金额1元");
                return;
            }
            map.put("redPacketPrice", course1v2MatchBO.getRedPacketPrice());

        }
        // The order id is taken from the match object passed in, not from the shared 1v2
        // parameters.
        map.put("orderId", course1v2MatchBO.getId());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Previews a new 1v2 order as Pre1v1OrderInfo. courseId, siteId and the payer's ratio go out
     * every time; the red packet amount, coach and coupon only when non-null.
     */
    public static void orderAspx1v2(int RequestCode, String courseId, String siteId, String couponId,
                                    String coachId, String contractRatio, String count, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Pre1v1OrderInfo>>() {
        }.getType();
        String url = Api.orderAspx1v2;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("courseId", courseId);
        map.put("siteId", siteId);
        // contractRatio is sent under the key myPayRatio.
        map.put("myPayRatio", contractRatio);
        if (count != null) {
            map.put("redPacketPrice", count);
        }
        if (coachId != null) {
            map.put("coachId", coachId);
        }
        if (couponId != null) {
            map.put("couponId", couponId);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates and pays for a new 1v2 order from an explicit params object rather than the
     * controller singleton, choosing the payload type the same way as commissionedCreateOrder1v2.
     */
    public static void createOrder1v2(int RequestCode, YK1v2BpmParams
            params, String couponId, int payType, DataListener listener) {
        Type resultType;
        switch (payType) {
            case 2://微信
                resultType = new TypeToken<BaseBean<WxPayBO>>() {
                }.getType();
                break;
            case 3://支付宝
                resultType = new TypeToken<BaseBean<AliPayBO>>() {
                }.getType();
                break;
            default:
                resultType = new TypeToken<BaseBean<String>>() {
                }.getType();
                break;
        }

        String url = Api.createOrder1v2;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("payFlag", payType + "");
        if (params.getRemark() != null) {
            map.put("remarks", params.getRemark());
        }
        if (params.getCoachId() != null) {
            map.put("coachId", params.getCoachId());
        }
        if (couponId != null) {
            map.put("couponId", couponId);
        }
        // Site, full time, course and images are put without null checks; only remarks, coach and
        // coupon are optional.
        map.put("siteId", params.getSiteId());
        map.put("time", params.getFullTime());
        map.put("courseId", params.getCourseId());
        map.put("imgUrl", params.getImages());
        // Flag 4 is refined by whether a friend is set. With no friend it is sent as friendFlag
        // "1"; with a friend, friendFlag is "4" and friendId is added. Any other flag, for example
        // 2, is sent as "2" and no friendId is sent.
        if (params.getFlag() == 4) {

            if (params.getFriendId() == null) {
                map.put("friendFlag", "1");

            } else {
                map.put("friendId", params.getFriendId());
                map.put("friendFlag", "4");
            }
        } else {
            map.put("friendFlag", params.getFlag() + "");
        }

        // The red packet flag, its price and the other party's pay percentage are converted with +
        // "", so they are sent as text for every order.
        map.put("redPacketFlag", params.getRedPacketFlag() + "");
        map.put("redPacketPrice", params.getRedPacketPrice() + "");
        map.put("oppositeRatio", params.getPayRatePercent() + "");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Previews a 1v1 order as Pre1v1OrderInfo; coach and coupon are optional, course and site are
     * not.
     */
    public static void orderAspx(int RequestCode, String courseId, String siteId, String
            couponId, String coachId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Pre1v1OrderInfo>>() {
        }.getType();
        String url = Api.orderAspx;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("courseId", courseId);
        map.put("siteId", siteId);
        if (coachId != null) {
            map.put("coachId", coachId);
        }
        if (couponId != null) {
            map.put("couponId", couponId);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates and pays for a 1v1 order. Pay types 2 and 3 decode WxPayBO and AliPayBO and any
     * other value decodes a String, as in the 1v2 version.
     */
    public static void createOrder(int RequestCode, YK1v1BpmParams
            params, String couponId, int payType, DataListener listener) {
        Type resultType;
        switch (payType) {
            case 2:
                resultType = new TypeToken<BaseBean<WxPayBO>>() {
                }.getType();
                break;
            case 3:
                resultType = new TypeToken<BaseBean<AliPayBO>>() {
                }.getType();
                break;
            default:
                resultType = new TypeToken<BaseBean<String>>() {
                }.getType();
                break;
        }

        String url = Api.createOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("payFlag", payType + "");
        if (params.getRemark() != null) {
            map.put("remarks", params.getRemark());
        }
        if (params.getCoachId() != null) {
            map.put("coachId", params.getCoachId());
        }
        if (couponId != null) {
            map.put("couponId", couponId);
        }
        // The 1v1 params keep the site under hotelId, which is sent here as siteId.
        map.put("siteId", params.getHotelId());
        map.put("time", params.getTime());
        map.put("courseId", params.getCourseId());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Reads the current user's course counts as CourseCatalogListBO.
     */
    public static void getCourseNumber(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CourseCatalogListBO>>() {
        }.getType();
        String url = Api.getCourseNumber;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Updates the course count for one course and returns the latest order news as YKOrderNews.
     */
    public static void updateCourseNumber(int RequestCode, String courseId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<YKOrderNews>>() {
        }.getType();
        String url = Api.updateCourseNumber;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("courseId", courseId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Fetches the newest order news for the current user as YKOrderNews.
     */
    public static void newestOrder(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<YKOrderNews>>() {
        }.getType();
        String url = Api.newestOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Resets the payment password using phone number and check code; newPwd is sent as given.
     */
    public static void updatePayPwd(int RequestCode, String phoneNum, String newPwd, String checkCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updatePayPwd;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("phoneNum", phoneNum);
        map.put("newPwd", newPwd);
        map.put("checkCode", checkCode);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Signs in with phone and password and returns the user as BurningUserBO. No token is sent,
     * because this call is what yields one.
     */
    public static void login(int RequestCode, String phone, String pwd, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.login;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("pwd", pwd);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Signs in with phone and a check code instead of a password, returning the same BurningUserBO
     * payload as login.
     */
    public static void checkCodeLongin(int RequestCode, String phone, String checkCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.checkCodeLongin;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("checkCode", checkCode);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Sets the account's user type, using a token supplied by the caller.
     */
    public static void chooseUserType(int RequestCode, String token, String role, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.chooseUserType;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", token);
        map.put("userType", role);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads account details as BalanceBO.
     */
    public static void accountDetail(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BalanceBO>>() {
        }.getType();
        String url = Api.accountDetail;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Queries a card flag for the current role; App.role_current is sent under UserType with a
     * capital U, unlike the userType key elsewhere.
     */
    public static void tongCardFlag(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<String>>() {
        }.getType();
        String url = Api.tongCardFlag;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("UserType", App.role_current);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Reports a dynamic post with a content text and remarks.
     */
    public static void reportDynamic(int RequestCode, String dynamicId, String remarks, String content, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.reportDynamic;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("dynamicId", dynamicId);
        map.put("content", content);
        map.put("remarks", remarks);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the default bank card as CardBO.
     */
    public static void myDefaultBankCard(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CardBO>>() {
        }.getType();
        String url = Api.myDefaultBankCard;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads one page of discover posts for a city; the city code is sent under the generic key
     * parameter, with ten items per page.
     */
    public static void findDiscoverList(int RequestCode, String cityCode, int page, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<Space>>>() {
        }.getType();
        String url = Api.findDiscoverList;
        Map<String, String> map = new HashMap<>();
        map.put("parameter", cityCode);
        map.put("pageSize", "10");
        map.put("currentPage", page + "");
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads one page of a gym's dynamic posts; the flag filter is optional and the page size is
     * ten.
     */
    public static void findDynamicList(int RequestCode, String gymId, int page, String flag, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<Space>>>() {
        }.getType();
        String url = Api.findDynamicList;
        Map<String, String> map = new HashMap<>();
        if (flag != null) {
            map.put("flag", flag);
        }
        map.put("gymId", gymId);
        map.put("pageSize", "10");
        map.put("currentPage", page + "");
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the first page of today's list, with a caller-chosen page size and a fixed flag of
     * "1"; the gym filter is omitted when null.
     */
    public static void toDayList(int RequestCode, String gymId, String pageSize, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<Object>>>() {
        }.getType();
        String url = Api.toDayList;
        Map<String, String> map = new HashMap<>();
        if (gymId != null) {
            map.put("gymId", gymId);
        }
        map.put("flag", "1");
        map.put("pageSize", pageSize);
        map.put("currentPage", "1");
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());

        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads one page of posts for a user's interests, ten per page.
     */
    public static void findInterested(int RequestCode, String userId, int page, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<Space>>>() {
        }.getType();
        String url = Api.findInterested;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageSize", "10");
        map.put("currentPage", page + "");
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Asks whether a payment password is set; the answer arrives as a String payload.
     */
    public static void checkPayPwdSetting(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<String>>() {
        }.getType();
        String url = Api.checkPayPwdSetting;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Counts usable cards and coupons for the current user.
     */
    public static void cardAndCouponsUsableNum(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CardAndCouponsUsableNumBO>>() {
        }.getType();
        String url = Api.cardAndCouponsUsableNum;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Unbinds a bank card; the payment password is sent with the card id for the server to verify.
     */
    public static void unbindBankCard(int RequestCode, String id, String password, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.unbindBankCard;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("payPwd", password);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads one money record by id and type as MoneyRecordDetailBO.
     */
    public static void moneyDetail(int RequestCode, String id, String type, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MoneyRecordDetailBO>>() {
        }.getType();
        String url = Api.moneyDetail;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Requests a withdrawal to a bank card; the amount is text, sent as passed.
     */
    public static void withdraw(int RequestCode, String bankCardId, String payPwd, String withdrawAmount, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.withdraw;
        Map<String, String> map = new HashMap<>();
        map.put("bankCardId", bankCardId);
        map.put("payPwd", payPwd);
        map.put("withdrawAmount", withdrawAmount);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Reads the bank card owner name as a String payload.
     */
    public static void findBankCardOwner(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<String>>() {
        }.getType();
        String url = Api.findBankCardOwner;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Lists the cards available for withdrawal as CardBO items.
     */
    public static void withdrawBankCardList(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<CardBO>>>() {
        }.getType();
        String url = Api.withdrawBankCardList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads recommended 1v2 matches near a position. Unlike verification1v2, both coordinates are
     * put without a null check.
     */
    public static void recommendList1v2(int RequestCode, String longitude, String latitude, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<Course1v2MatchBO>>>() {
        }.getType();
        String url = Api.recommendList1v2;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("longitute", longitude);
        map.put("latitute", latitude);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads one 1v2 order as Course1v2MatchBO; that object can then be passed to
     * commissionedCreateOrder1v2.
     */
    public static void orderDetails1v2(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Course1v2MatchBO>>() {
        }.getType();
        String url = Api.orderDetails1v2;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the first five coaches of a gym; the fixed page size and page make this a preview
     * list.
     */
    public static void gymAllCoachList(int RequestCode, String id, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<CoachBaseInfoBO>>>() {
        }.getType();
        String url = Api.gymAllCoachList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", id);
        map.put("pageSize", "5");
        map.put("currentPage", "1");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the first five students of a gym, decoded as BurningUserBO items.
     */
    public static void gymAllStuList(int RequestCode, String id, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
        }.getType();
        String url = Api.gymAllStuList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", id);
        map.put("pageSize", "5");
        map.put("currentPage", "1");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the first five cards a gym sells.
     */
    public static void gymCardList(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<GymCards>>>() {
        }.getType();
        String url = Api.gymCardList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", gymId);
        map.put("pageSize", "5");
        map.put("currentPage", "1");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the first five courses a gym sells, as CourseGoods items.
     */
    public static void gymCourseList(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<CourseGoods>>>() {
        }.getType();
        String url = Api.gymCourseList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", gymId);
        map.put("pageSize", "5");
        map.put("currentPage", "1");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a gym's images and videos as GymVideoBO.
     */
    public static void gymImgVideoList(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GymVideoBO>>() {
        }.getType();
        String url = Api.gymImgVideoList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Reads earnings and count figures for the current user.
     */
    public static void earningsAndNumber(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<EarningsAndNumberBO>>() {
        }.getType();
        String url = Api.earningsAndNumber;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads withdrawal information as WithdrawAspxBO before an earnings withdrawal.
     */
    public static void withdrawAspx(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<WithdrawAspxBO>>() {
        }.getType();
        String url = Api.withdrawAspx;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Withdraws earnings to a payment account. The account and name go under alipayAccount and
     * alipayName, and the payment password is sent for checking.
     */
    public static void earningsWithdraw(int RequestCode, String price, String aliPayAccount, String aliName, String password, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.earningsWithdraw;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("price", price);
        map.put("alipayAccount", aliPayAccount);
        map.put("alipayName", aliName);
        map.put("payPwd", password);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Opens a card and returns an order as NormalTrainOrder. The number argument is sent as id and
     * the id argument, when set, as userCouponId.
     */
    public static void dredgeCard(int RequestCode, String number, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<NormalTrainOrder>>() {
        }.getType();
        String url = Api.dredgeCard;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        if (id != null) {
            map.put("userCouponId", id);
        }
        map.put("id", number);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Creates a recharge for an amount and returns a RechargeMoneyType.
     */
    public static void addRechargeSM(int RequestCode, double money, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<RechargeMoneyType>>() {
        }.getType();
        String url = Api.addRechargeSM;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        // The double is turned into text by concatenation, so 100 becomes "100.0" and 0.5 becomes
        // "0.5".
        map.put("price", money + "");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads one card's details by id as TongCardBO.
     */
    public static void tongCardDetails(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<TongCardBO>>() {
        }.getType();
        String url = Api.tongCardDetails;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the first ten courses of a gym, optionally filtered by name. No token is sent, and the
     * result type is GymVideoBO, the same one gymImgVideoList uses.
     */
    public static void gymCourseMoreList(int RequestCode, String gymId, String name, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GymVideoBO>>() {
        }.getType();
        String url = Api.gymCourseMoreList;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        map.put("pageSize", "10");
        map.put("currentPage", "1");
        if (name != null) {
            map.put("name", name);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Adds a bank card, copying four fields of the CardBO under server keys: branchBank becomes
     * branchBankName and ownerName becomes owner.
     */
    public static void addBankCard(int RequestCode, CardBO cardBO, String checkCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addBankCard;
        Map<String, String> map = new HashMap<>();
        map.put("checkCode", checkCode);
        map.put("headBankId", cardBO.getHeadBankId());
        map.put("branchBankName", cardBO.getBranchBank());
        map.put("cardNo", cardBO.getCardNo());
        map.put("owner", cardBO.getOwnerName());
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Submits questionnaire answers and returns a TestResultBO. The token comes from the answer
     * object, not from GlobalManager, so it can be used with a token not yet stored there.
     */
    public static void test(int RequestCode, TestAnswer testAnswer, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<TestResultBO>>() {
        }.getType();
        String url = Api.test;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", testAnswer.getAccessToken());
        map.put("userName", testAnswer.getUserName());
        map.put("age", testAnswer.getAge());
        map.put("sex", testAnswer.getSex());
        map.put("height", testAnswer.getHeight());
        map.put("weight", testAnswer.getWeight());
        map.put("restHabbit", testAnswer.getRestHabbit());
        map.put("sportFrequency", testAnswer.getSportFrequency());
        map.put("workDuration", testAnswer.getWorkDuration());
        map.put("dietHabbit", testAnswer.getDietHabbit());
        map.put("burningGoal", testAnswer.getBurningGoal());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Updates profile basics from a TestInfo, again using the token carried in the object.
     */
    public static void updateUser(int RequestCode, TestInfo info, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.updateUser;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", info.getAccessToken());
        map.put("sex", info.getSex());
        map.put("headImgUrl", info.getHeadImgUrl());
        map.put("intro", info.getIntro());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Updates the full profile from a BurningUserBO, taking the token from the same object. Height
     * and weight go under heightMeter and weightKilo.
     */
    public static void updateUser(int RequestCode, BurningUserBO bo, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.updateUser;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", bo.getToken());
        map.put("sex", bo.getSex());
        map.put("headImgUrl", bo.getHeadImgUrl());
        map.put("intro", bo.getIntro());
        map.put("nickName", bo.getNickName());
        map.put("realName", bo.getRealName());
        map.put("bgImgUrl", bo.getBgImgUrl());
        map.put("heightMeter", bo.getHeight());
        map.put("weightKilo", bo.getWeight());
        // Birthday is the one optional field here; every other field is put even when the object
        // holds no value.
        if (bo.getBirthday() != null) {
            map.put("birthday", bo.getBirthday());
        }
        map.put("province", bo.getProvince());
        map.put("city", bo.getCity());
        map.put("district", bo.getDistrict());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Registers an account with phone, password and check code, returning the new user as
     * BurningUserBO.
     */
    public static void regist(int RequestCode, String phone, String password, String code, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.regist;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("pwd", password);
        map.put("checkCode", code);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Looks up a user by phone number, with no token, returning BaseInfoBO.
     */
    public static void getUserByPhone(int RequestCode, String phone, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseInfoBO>>() {
        }.getType();
        String url = Api.getUserByPhone;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Resets the login password by phone and check code.
     */
    public static void updatePassword(int RequestCode, String phone, String newPrd, String code, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updatePassword;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        // The new password is passed through CommonUtil.dealWithPassword before sending, whereas
        // login and regist send pwd as typed.
        map.put("newPassword", CommonUtil.dealWithPassword(newPrd));
        map.put("checkCode", code);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a user's addresses by userId; these address calls identify the user by id rather than
     * by token.
     */
    public static void addrList(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<AddressListBO>>() {
        }.getType();
        String url = Api.addrList;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Changes one address by id; the type value selects the change and is forwarded unchanged.
     */
    public static void editAddr(int RequestCode, String id, String type, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.editAddr;
        Map<String, String> map = new HashMap<>();
        map.put("addrId", id);
        map.put("type", type);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Saves an address as a single JSON-encoded form field rather than separate keys.
     */
    public static void addAddr(int RequestCode, AddressBO bo, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addAddr;
        JSONObject jsonObject = new JSONObject();
        try {
            // id is included only for an existing address; a null id leaves the key out of the
            // JSON.
            if (bo.getId() != null) {
                jsonObject.put("id", bo.getId());
            }
            jsonObject.put("userId", bo.getUserId());
            jsonObject.put("addr", bo.getAddr());
            jsonObject.put("name", bo.getName());
            jsonObject.put("phone", bo.getPhone());
            jsonObject.put("postalcode", bo.getPostalcode());
            jsonObject.put("flag", bo.getFlag());
            // del is fixed to "0" on every save.
            jsonObject.put("del", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        Map<String, String> map = new HashMap<>();
        // The whole JSON text travels as the value of one addr parameter.
        map.put("addr", data);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Updates the head image, returning the refreshed MallUserCenterBO.
     */
    public static void updateHeadImgUrl(int RequestCode, String userId, String imgUrl, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MallUserCenterBO>>() {
        }.getType();
        String url = Api.updateHeadImgUrl;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("headPhoto", imgUrl);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Binds a phone to a user, sending the check code and a new password as pwd2.
     */
    public static void bindPhone(int RequestCode, String userId, String checkCode, String phone, String newPd, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.bindPhone;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("checkCode", checkCode);
        map.put("phone", phone);
        map.put("pwd2", newPd);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Changes a user's nickname by userId, without a token.
     */
    public static void updateNickName(int RequestCode, String userId, String nickName, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updateNickName;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("nickName", nickName);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Changes a user's sex by userId, without a token.
     */
    public static void updateSex(int RequestCode, String userId, String sex, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updateSex;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sex", sex);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Uploads an image as base64 text in the base64Data field.
     */
    public static void saveImg(int RequestCode, String base64, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.saveImg;
        Map<String, String> map = new HashMap<>();
        map.put("base64Data", base64);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Resets a password with phone, new password and check code; the password is sent as given.
     */
    public static void updatePwd(int RequestCode, String phone, String newPd, String checkCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updatePwd;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("newPwd", newPd);
        map.put("checkCode", checkCode);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Resets the second password; like updatePassword, it runs the new value through
     * CommonUtil.dealWithPassword first.
     */
    public static void updateTwoPassword(int RequestCode, String phone,
                                         String newPd, String checkCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updateTwoPassword;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("newPassword", CommonUtil.dealWithPassword(newPd));
        map.put("checkCode", checkCode);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the cart for a user as CartBO.
     */
    public static void myCar(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CartBO>>() {
        }.getType();
        String url = Api.myCar;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Removes one cart entry by carId for the user.
     */
    public static void delCar(int RequestCode, String id, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.delCar;
        Map<String, String> map = new HashMap<>();
        map.put("carId", id);
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Adds goods to the cart by goods, spec and quantity, logging the parameters as a query string
     * before posting.
     */
    public static void saveInCar(int RequestCode, String goodsId, String specId, String stock, String
            userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.saveInCar;
        LUtil.e("?goodsId=" + goodsId + "&specId=" + specId + "&stock=" + stock
                + "&userId=" + userId);
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("specId", specId);
        map.put("stock", stock);
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Changes the quantity of an existing cart entry, identified by carId; this overload posts to
     * the same saveInCar endpoint without goods or spec.
     */
    public static void saveInCar(int RequestCode, String stock, String userId, String
            carId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.saveInCar;

        LUtil.e("?stock=" + stock + "&userId=" + userId
                + "&carId=" + carId);
        Map<String, String> map = new HashMap<>();
        map.put("stock", stock);
        map.put("carId", carId);
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads banners with no parameters, decoded as BannerBO items.
     */
    public static void banner(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<BannerBO>>>() {
        }.getType();
        String url = Api.banner;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the notice with no parameters as NoticeBO.
     */
    public static void notice(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<NoticeBO>>() {
        }.getType();
        String url = Api.notice;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a record by id as RCInfo.
     */
    public static void getInfoById(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<RCInfo>>() {
        }.getType();
        String url = Api.getInfoById;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts to the same getInfoById endpoint as getInfoById but decodes the payload as
     * BurningUserBO, so callers pick the method whose type matches the response they need.
     */
    public static void getBaseInfoById(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.getInfoById;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads notice images as PublishGoodsBO items.
     */
    public static void noticeImage(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<PublishGoodsBO>>>() {
        }.getType();
        String url = Api.noticeImage;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads special items with no parameters.
     */
    public static void special(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<SpecialBO>>>() {
        }.getType();
        String url = Api.special;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads nearby stores for one page. Coordinates and page are numeric and converted to text, so
     * 120.5 becomes "120.5".
     */
    public static void nearShopListPage(int RequestCode, double lon, double lat, int pages, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<NearbyStoreBO>>>() {
        }.getType();
        String url = Api.nearShopListPage;
        Map<String, String> map = new HashMap<>();
        map.put("lon", lon + "");
        map.put("lat", lat + "");
        map.put("pages", pages + "");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads one page of goods similar to goodsId.
     */
    public static void getLikeGoodsListPage(int RequestCode, int pages, String goodsId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<GoodsBO>>>() {
        }.getType();
        String url = Api.getLikeGoodsListPage;
        Map<String, String> map = new HashMap<>();
        map.put("pages", pages + "");
        map.put("goodsId", goodsId + "");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads goods details. shopId and userId are sent only when non-null and non-empty, so an
     * empty string behaves like null.
     */
    public static void getGoodsById(int RequestCode, String shopId, String goodsId, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GoodsDetailBO>>() {
        }.getType();
        String url = Api.getGoodsById;
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        if (shopId != null && shopId.length() > 0) {
            map.put("shopId", shopId);
        }
        if (userId != null && userId.length() > 0) {
            map.put("userId", userId);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads one page of ten gyms around a position, without a token.
     */
    public static void gymList(int RequestCode, int pageNum, String lon, String lat, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GymListBO>>() {
        }.getType();
        String url = Api.gymList;
        Map<String, String> map = new HashMap<>();
        map.put("longitute", lon);
        map.put("latitute", lat);
        map.put("currentPage", pageNum + "");
        map.put("pageSize", "10");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads one page of twenty gyms linked to the current user and role, optionally filtered by
     * name.
     */
    public static void myGymList(int RequestCode, int pageNum, String lon, String lat, String name, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GymListBO>>() {
        }.getType();
        String url = Api.myGymList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userType", App.role_current);
        map.put("longitute", lon);
        map.put("latitute", lat);
        map.put("currentPage", pageNum + "");
        map.put("pageSize", "20");
        if (name != null) {
            map.put("name", name);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads a gym's details by id without location data.
     */
    public static void gymDetail(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GymDetailBO>>() {
        }.getType();
        String url = Api.gymDetail;
        Map<String, String> map = new HashMap<>();
        map.put("id", gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a gym's details with optional coordinates, so the server can add distance data when
     * they are known.
     */
    public static void gymDetail(int RequestCode, String gymId, String lon, String lat, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GymDetailBO>>() {
        }.getType();
        String url = Api.gymDetail;
        Map<String, String> map = new HashMap<>();
        map.put("id", gymId);
        if (lon != null) {
            map.put("longitute", lon);
        }
        if (lat != null) {
            map.put("latitute", lat);
        }
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a course in a gym as TrainDetail.
     */
    public static void courseDetails(int RequestCode, String id, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<TrainDetail>>() {
        }.getType();
        String url = Api.courseDetails;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("gymId", gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Lists sites near a gym; both coordinates are optional.
     */
    public static void nearbySite(int RequestCode, String gymId, String lon, String lat, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<GymListItemBO>>>() {
        }.getType();
        String url = Api.nearbySite;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        if (lon != null) {
            map.put("longitute", lon);
        }
        if (lat != null) {
            map.put("latitute", lat);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads group lecture types as NameIdBO items, with no parameters.
     */
    public static void leagueLectureType(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<NameIdBO>>>() {
        }.getType();
        String url = Api.leagueLectureType;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads details of a gym the user belongs to as MyGymDetailBO.
     */
    public static void myGymDetail(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MyGymDetailBO>>() {
        }.getType();
        String url = Api.myGymDetail;
        Map<String, String> map = new HashMap<>();
        map.put("id", gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the gym for the current role, reusing the MyGymDetailBO payload.
     */
    public static void coachGym(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MyGymDetailBO>>() {
        }.getType();
        String url = Api.coachGym;
        Map<String, String> map = new HashMap<>();
        map.put("userType", App.role_current);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Adds a course to the user in a gym; the reply is a String payload.
     */
    public static void addUserCourseDetails(int RequestCode, String gymId, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<String>>() {
        }.getType();
        String url = Api.addUserCourseDetails;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        map.put("id", id);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Reads a course price for a date; the payload is decoded as a Float.
     */
    public static void coursePrice(int RequestCode, String gymId, String id, String date, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Float>>() {
        }.getType();
        String url = Api.coursePrice;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        map.put("id", id);
        map.put("date", date);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Creates a normal course order for a coach and date. The coupon object is optional and only
     * its user coupon id is sent.
     */
    public static void crateOrderPutong(int RequestCode, String courseId, String coachId, String date, CouponBO couponBO, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<NormalTrainOrder>>() {
        }.getType();
        String url = Api.crateOrderPutong;
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("coachId", coachId);
        map.put("date", date);
        if (couponBO != null) {
            map.put("userCouponId", couponBO.getUserCouponId());
        }
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the first five coaches able to teach a course on a date at a gym.
     */
    public static void findCoachCourse(int RequestCode, String gymId, String courseId, String date, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<CoachBaseInfoBO>>>() {
        }.getType();
        String url = Api.findCoachCourse;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        map.put("courseId", courseId);
        map.put("date", date);
        map.put("pageSize", "5");
        map.put("currentPage", "1");
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Lists the user's courses at a gym as CartTrainBO items.
     */
    public static void userGymCourseDetails(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<CartTrainBO>>>() {
        }.getType();
        String url = Api.userGymCourseDetails;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the user's course list at a gym as MyCourseListBO.
     */
    public static void myCourseList(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MyCourseListBO>>() {
        }.getType();
        String url = Api.myCourseList;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Lists the movements attached to a course.
     */
    public static void movementList(int RequestCode, String courseId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MovementBO>>>() {
        }.getType();
        String url = Api.movementList;
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the top level of movement catalogs.
     */
    public static void movementParentCatalogList(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MovementCatalogBO>>>() {
        }.getType();
        String url = Api.movementParentCatalogList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the sub-catalogs under one catalog id, the second step after
     * movementParentCatalogList.
     */
    public static void movementSecondCatalogList(int RequestCode, String catalogId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MovementCatalogBO>>>() {
        }.getType();
        String url = Api.movementSecondCatalogList;
        Map<String, String> map = new HashMap<>();
        map.put("catalogId", catalogId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Attaches movements to a course; the id argument is sent under the plural key movementIds.
     */
    public static void addMovement(int RequestCode, String courseId, String movementId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addMovement;
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("movementIds", movementId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Removes one movement from a course.
     */
    public static void deleteMovement(int RequestCode, String courseId, String movementId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteMovement;
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("movementId", movementId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a course with its movements as CourseMovementBO.
     */
    public static void courseDetail(int RequestCode, String id, boolean reLoad, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CourseMovementBO>>() {
        }.getType();
        String url = Api.courseDetail;
        Map<String, String> map = new HashMap<>();
        map.put("courseId", id);
        // When reLoad is true, sourceFlag "true" is added and logged; when false the key is left
        // out entirely rather than sent as "false".
        if (reLoad) {
            map.put("sourceFlag", "true");
            LUtil.e("sourceFlag:" + "true" + "courseId:" + id);
        }
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Sends feedback with type, content, contact phone and a picture URL.
     */
    public static void feedback(int RequestCode, String feedbackPhone, String feedbackType, String feedbackContent, String
                                        pictureUrl, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.feedback;
        Map<String, String> map = new HashMap<>();
        map.put("pictureUrl", pictureUrl);
        map.put("feedbackContent", feedbackContent);
        map.put("feedbackPhone", feedbackPhone);
        map.put("feedbackType", feedbackType);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a gym's images without a token.
     */
    public static void gymImgList(int RequestCode, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<BannerImageBO>>>() {
        }.getType();
        String url = Api.gymImgList;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the upper recommendation list for today. The gym is optional, but the coordinates are
     * put without a check; note the lat and lon arguments come in that order.
     */
    public static void toDayListUp(int RequestCode, String gymId, String lat, String lon, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<GroupCourseRecommend>>>() {
        }.getType();
        String url = Api.toDayListUp;
        Map<String, String> map = new HashMap<>();
        if (gymId != null) {
            map.put("gymId", gymId);
        }
        map.put("longitute", lon);
        map.put("latitute", lat);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the lower recommendation list with the same parameters as toDayListUp, through a
     * different endpoint.
     */
    public static void toDayListDown(int RequestCode, String gymId, String lat, String lon, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<GroupCourseRecommend>>>() {
        }.getType();
        String url = Api.toDayListDown;
        Map<String, String> map = new HashMap<>();
        if (gymId != null) {
            map.put("gymId", gymId);
        }
        map.put("longitute", lon);
        map.put("latitute", lat);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Reads a comment reminder count as an Integer for the gym held in App.gymId.
     */
    public static void commentRemind(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Integer>>() {
        }.getType();
        String url = Api.commentRemind;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", App.gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Reads message counts for App.gymId as MessageCountBO.
     */
    public static void commentRemind2(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MessageCountBO>>() {
        }.getType();
        String url = Api.commentRemind2;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", App.gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the share-code activity as ShareCodeWinGiftBO.
     */
    public static void shareActivity(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<ShareCodeWinGiftBO>>() {
        }.getType();
        String url = Api.shareActivity;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Clears a comment or sign-in reminder; the type argument goes as flag, scoped to App.gymId.
     */
    public static void commentSignCancel(int RequestCode, String type, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.commentSignCancel;
        Map<String, String> map = new HashMap<>();
        map.put("flag", type);
        map.put("gymId", App.gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Marks messages read for the current gym.
     */
    public static void updateMsgUnread(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updateMsgUnread;
        Map<String, String> map = new HashMap<>();
        map.put("gymId", App.gymId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads one message by msgId; the payload is decoded as a bare Object.
     */
    public static void msgDetail(int RequestCode, String msgId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.msgDetail;
        Map<String, String> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Lists gyms for the current role as GymBO items.
     */
    public static void gymDiscoverList(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<GymBO>>>() {
        }.getType();
        String url = Api.gymDiscoverList;
        Map<String, String> map = new HashMap<>();
        map.put("userType", App.role_current);
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Lists rest periods for a date.
     */
    public static void RestTimeList(int RequestCode, String date, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<RestItemBO>>>() {
        }.getType();
        String url = Api.RestTimeList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("date", date);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the week's work items for a date as CourseTableItemBO.
     */
    public static void workListWeek(int RequestCode, String date, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<CourseTableItemBO>>>() {
        }.getType();
        String url = Api.workListWeek;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("date", date);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads schedule items for a date.
     */
    public static void scheduleList(int RequestCode, String date, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<TimePlanTableItemBO>>>() {
        }.getType();
        String url = Api.scheduleList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("date", date);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Deletes one schedule entry by id.
     */
    public static void delSchedule(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.delSchedule;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates or, when the bean has an id, updates a rest schedule entry.
     */
    public static void addSchedule(int RequestCode, ScheduleDetailBO detailBO, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addSchedule;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        if (detailBO.getId() != null) {
            map.put("id", detailBO.getId());
        }
        // The start and end values each join the rest date and a time with one space, so 09:00 and
        // 10:30 both carry the same date; restDate is also sent separately.
        map.put("restStartTime", detailBO.getRestDate() + " " + detailBO.getRestStartTime());
        map.put("restEndTime", detailBO.getRestDate() + " " + detailBO.getRestEndTime());
        map.put("weeklyRepetition", detailBO.getWeeklyRepetition());
        map.put("restDate", detailBO.getRestDate());
        map.put("remarks", detailBO.getRemarks());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Cancels a training order, taking order and gym ids from the order bean and adding the
     * reason.
     */
    public static void cancelOrder(int RequestCode, BurningOrderBean detailBO, String desc, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.cancelOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", detailBO.getId());
        map.put("gymId", detailBO.getGymId());
        map.put("cancelReason", desc);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads a training course as TrainCourseDetail.
     */
    public static void getCourseDetail(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<TrainCourseDetail>>() {
        }.getType();
        String url = Api.getCourseDetail;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("courseId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Deletes a course detail by id.
     */
    public static void deleteCourseDetail(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteCourseDetail;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates an invitation order for several students; ids is one string passed through unchanged
     * under userIds.
     */
    public static void generateInviteStusOrder(int RequestCode, String date, String courseId, String ids, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.generateInviteStusOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("date", date);
        map.put("courseId", courseId);
        map.put("userIds", ids);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Starts the course of an order, identified by order and gym ids.
     */
    public static void startCourse(int RequestCode, BurningOrderBean detailBO, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.startCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", detailBO.getId());
        map.put("gymId", detailBO.getGymId());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Creates a payment order for an existing order and returns AliPayBO. addFee is optional, and
     * the parameters are logged before posting.
     */
    public static void createAliPayOrder(int RequestCode, String orderId, String addFee, int type, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<AliPayBO>>() {
        }.getType();
        String url = Api.createAliPayOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", orderId);
        if (addFee != null)
            map.put("addFee", addFee);
        map.put("type", type + "");
        LUtil.e("createAliPayOrder:orderId=" + orderId + "&addFee=" + addFee + "&type=" + type);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Creates a payment order for an existing order and returns WxPayBO; the type int is sent as
     * text.
     */
    public static void createWxPayOrder(int RequestCode, String orderId, String addFee, int type, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<WxPayBO>>() {
        }.getType();
        String url = Api.createWxPayOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", orderId);
        map.put("addFee", addFee);
        map.put("type", type + "");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Refuses an arranged order by order and gym id.
     */
    public static void refuseAnpaiOrder(int RequestCode, BurningOrderBean detailBO, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.refuseAnpaiOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", detailBO.getId());
        map.put("gymId", detailBO.getGymId());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Accepts an arranged order by order and gym id.
     */
    public static void acceptAnpaiOrder(int RequestCode, BurningOrderBean detailBO, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.acceptAnpaiOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", detailBO.getId());
        map.put("gymId", detailBO.getGymId());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates an arranged order for one student, course and date.
     */
    public static void generateAnpaiOrder(int RequestCode, String date, String courseId, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.generateAnpaiOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("date", date);
        map.put("courseId", courseId);
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Finishes a course with remarks; the course type id is sent only when given.
     */
    public static void finishCourse(int RequestCode, BurningOrderBean detail, String comment, String stusCource, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.finishCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", detail.getId());
        map.put("gymId", detail.getGymId());
        map.put("remarks", comment);
        if (stusCource != null) {
            map.put("typeId", stusCource);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the comment of an order; the value from order.getComment() is sent as the id.
     */
    public static void commentDetail(int RequestCode, BurningOrderBean order, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CommentBO>>() {
        }.getType();
        String url = Api.commentDetail;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", order.getComment());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads one schedule entry as ScheduleDetailBO, the same type addSchedule takes.
     */
    public static void scheduleDetails(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<ScheduleDetailBO>>() {
        }.getType();
        String url = Api.scheduleDetails;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Renames a course.
     */
    public static void updateCourses(int RequestCode, String id, String name, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updateCourses;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("courseId", id);
        map.put("name", name);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Replies to a comment and returns the updated CommentBO.
     */
    public static void commentReply(int RequestCode, String id, String reply, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CommentBO>>() {
        }.getType();
        String url = Api.commentReply;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        map.put("reply", reply);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts an order comment with label and two separate scores under major and service.
     */
    public static void comment(int RequestCode, BurningOrderBean order, String content, String label, String major, String service, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.comment;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", order.getId());
        map.put("gymId", order.getGymId());
        map.put("content", content);
        map.put("label", label);
        map.put("major", major);
        map.put("service", service);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts to the same comment endpoint as comment, but the six coach and site scores and the
     * site text are read from the order bean rather than the arguments.
     */
    public static void comment2(int RequestCode, BurningOrderBean order, String content, String label, String major, String service, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.comment;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", order.getId());
        map.put("gymId", order.getGymId());
        map.put("content", content);
        map.put("label", label);
        map.put("coachMajorScore", order.getCoachMajorScore());
        map.put("coachServiceScore", order.getCoachServiceScore());
        map.put("coachAuraScore", order.getCoachAuraScore());
        map.put("siteEnvironmentScore", order.getSiteEnvironmentScore());
        map.put("siteServiceScore", order.getSiteServiceScore());
        map.put("siteFacilityScore", order.getSiteFacilityScore());
        map.put("siteContent", order.getSiteContent());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts a coach evaluation; the five rating fields come from the TKEvaluateBean.
     */
    public static void commentCoach(int RequestCode, TKEvaluateBean evaluate, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.commentCoach;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", evaluate.getOrderId());
        map.put("content", evaluate.getContent());
        map.put("label", evaluate.getLabel());
        map.put("appetency", evaluate.getAppetency());
        map.put("interactivity", evaluate.getInteractivity());
        map.put("fluency", evaluate.getFluency());
        map.put("definition", evaluate.getDefinition());
        map.put("handle", evaluate.getHandle());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Saves a body measurement record, copying every InbodyBO field under its own key.
     */
    public static void addInbody(int RequestCode, InbodyBO inbodyBO, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addInbody;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", inbodyBO.getUserId());
        map.put("height", inbodyBO.getHeight());
        map.put("weight", inbodyBO.getWeight());
        map.put("skeletalMuscle", inbodyBO.getSkeletalMuscle());
        map.put("bodyFatRate", inbodyBO.getBodyFatRate());
        map.put("bodyFat", inbodyBO.getBodyFat());
        map.put("waistline", inbodyBO.getWaistline());
        map.put("hipline", inbodyBO.getHipline());
        map.put("basalMetabolism", inbodyBO.getBasalMetabolism());
        map.put("muscleControl", inbodyBO.getMuscleControl());
        map.put("visceralAdiposeGrade", inbodyBO.getVisceralAdiposeGrade());
        map.put("healthAssessmentScore", inbodyBO.getHealthAssessmentScore());
        map.put("fatControl", inbodyBO.getFatControl());
        map.put("testTime", inbodyBO.getTestTime());
        map.put("pelvicStability", inbodyBO.getPelvicStability());
        map.put("coreActivation", inbodyBO.getCoreActivation());
        map.put("respiratoryReconstruction", inbodyBO.getRespiratoryReconstruction());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Deletes a body measurement record by id.
     */
    public static void deleteInbody(int RequestCode, String inbodyId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteInbody;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", inbodyId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Reloads the current user as BurningUserBO using the stored token.
     */
    public static void freshUser(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.freshUser;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Deletes one rest period by id.
     */
    public static void deleteRestTime(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteRestTime;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Adds a rest period from a start time, a duration and an all-day flag, logging the full query
     * before posting.
     */
    public static void addRestTime(int RequestCode, String startTime, String duration, String allDay, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addRestTime;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("startTime", startTime);
        map.put("duration", duration);
        map.put("allDayRest", allDay);
        LUtil.e(url + "?startTime=" + startTime
                + "&duration=" + duration + "&allDayRest=" + allDay);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Reads a gym's business hours for a date; gymId is optional. The token is read once into a
     * local before the map is built.
     */
    public static void getGymBusinessTime(int RequestCode, String date, String gymId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BussinessTimeBO>>() {
        }.getType();
        String url = Api.getGymBusinessTime;
        String token = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken();
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", token);
        map.put("date", date);
        if (gymId != null) {
            map.put("gymId", gymId);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads one page of ten coaches at a gym for a date; currentPage is passed in as text.
     */
    public static void gymCoachList(int RequestCode, String time, String id, String currentPage, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<CoachBaseInfoBO>>>() {
        }.getType();
        String url = Api.gymCoachList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("date", time);
        map.put("gymId", id);
        map.put("currentPage", currentPage);
        map.put("pageSize", "10");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Creates an appointment order with a chosen coach and returns it as BurningOrderBean.
     */
    public static void generateAppointmentOrder(int RequestCode, String date, String courseId, String coachId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningOrderBean>>() {
        }.getType();
        String url = Api.generateAppointmentOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("date", date);
        map.put("courseId", courseId);
        map.put("coachId", coachId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Creates a one-key order for a course and date without naming a coach, returning
     * BurningOrderBean.
     */
    public static void generateOneKeyOrder(int RequestCode, String date, String courseId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningOrderBean>>() {
        }.getType();
        String url = Api.generateOneKeyOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("date", date);
        map.put("courseId", courseId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the current privacy settings as PrivacyBO; updatePrivateSetting writes them back.
     */
    public static void myPrivateSetting(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<PrivacyBO>>() {
        }.getType();
        String url = Api.myPrivateSetting;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Checks whether the current user may message another user; the reply is BanInfoBO.
     */
    public static void checkSendMessage(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BanInfoBO>>() {
        }.getType();
        String url = Api.checkSendMessage;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("toUserId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Checks phone visibility towards another user, also answered as BanInfoBO.
     */
    public static void checkPhoneAuth(int RequestCode, String toUserId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BanInfoBO>>() {
        }.getType();
        String url = Api.checkPhoneAuth;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("toUserId", toUserId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Lists the course types available for an order.
     */
    public static void gainCourse(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<CourseTypeBO>>>() {
        }.getType();
        String url = Api.gainCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Answers a transfer request for an order; the result argument goes under the key code.
     */
    public static void handleTransfer(int RequestCode, String orderId, String result, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.handleTransfer;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", orderId);
        map.put("code", result);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Requests a transfer of an order. Target coach and reason are each optional.
     */
    public static void transfer(int RequestCode, String orderId, String coachId, String cause, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.transfer;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", orderId);
        if (coachId != null)
            map.put("coachId", coachId);
        if (cause != null) {
            map.put("reason", cause);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Follows a user; the current user is read once into bo before its token is taken.
     */
    public static void addFollow(int RequestCode, String id, DataListener listener) {
        BurningUserBO bo = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addFollow;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", bo.getToken());
        map.put("toUserId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Unfollows a user.
     */
    public static void deleteFollow(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteFollow;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("toUserId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads a student's course list for the current coach.
     */
    public static void myStuCourseList(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MyCourseListBO>>() {
        }.getType();
        String url = Api.myStuCourseList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the courses a student can take next, as MyCourseListBO.
     */
    public static void myStuCanUpCourse(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MyCourseListBO>>() {
        }.getType();
        String url = Api.myStuCanUpCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads a student's past courses, as MyCourseListBO.
     */
    public static void myStuHistoryCourse(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<MyCourseListBO>>() {
        }.getType();
        String url = Api.myStuHistoryCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Grabs a group lecture order by id.
     */
    public static void leagueLectureRobOrder(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.leagueLectureRobOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Cancels an application by id.
     */
    public static void cancelApply(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.cancelApply;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Accepts or rejects a group lecture; the reason is sent as rejectCause only when given.
     */
    public static void leagueLectureReceiving(int RequestCode, String id, String flag, String
            flagContent, String orderFlag, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.leagueLectureReceiving;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        map.put("flag", flag);
        map.put("orderFlag", orderFlag);
        if (flagContent != null) {
            map.put("rejectCause", flagContent);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Grabs an order by id.
     */
    public static void robOrder(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.robOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Grabs a course; the id argument goes out as orderId.
     */
    public static void robCourse(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.robCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads an order as BurningOrderBean.
     */
    public static void orderDetail(int RequestCode, String orderId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningOrderBean>>() {
        }.getType();
        String url = Api.orderDetail;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", orderId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Starts a course from scanned QR code text, sent as qrCodeData.
     */
    public static void scanStartCourse(int RequestCode, String result, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.scanStartCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("qrCodeData", result);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the cancellation rules as a list of strings, with no parameters.
     */
    public static void cancelCourseRule(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<String>>>() {
        }.getType();
        String url = Api.cancelCourseRule;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the 1v2 cancellation rules as a list of strings.
     */
    public static void cancelCourseRule1v2(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<String>>>() {
        }.getType();
        String url = Api.cancelCourseRule1v2;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the 1v2 transfer rules as a list of strings.
     */
    public static void transferRule1v2(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<String>>>() {
        }.getType();
        String url = Api.transferRule1v2;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the transfer rules as a list of strings.
     */
    public static void transferRule(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<String>>>() {
        }.getType();
        String url = Api.transferRule;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a user's questionnaire result, the same TestResultBO that test returns.
     */
    public static void testDetail(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<TestResultBO>>() {
        }.getType();
        String url = Api.testDetail;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Withdraws a pending transfer request for an order.
     */
    public static void cancelTransfer(int RequestCode, String orderId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.cancelTransfer;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("orderId", orderId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads a student's profile as BurningUserBO.
     */
    public static void myStuDetail(int RequestCode, String userId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.myStuDetail;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", userId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the coach's course price settings; updateCoursePrice sends four of its flags back.
     */
    public static void findCoursePrice(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CoursePriceSettingBean>>() {
        }.getType();
        String url = Api.findCoursePrice;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the class summary statistics.
     */
    public static void attendClassSumUp(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<CourseStatisticsItemBO>>() {
        }.getType();
        String url = Api.attendClassSumUp;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Saves the four price tier flags from the bean.
     */
    public static void updateCoursePrice(int RequestCode, CoursePriceSettingBean bean, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updateCoursePrice;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("advancedPriceFlag", bean.getAdvancedPriceFlag());
        map.put("seniorPriceFlag", bean.getSeniorPriceFlag());
        map.put("starPriceFlag", bean.getStarPriceFlag());
        map.put("tutorPriceFlag", bean.getTutorPriceFlag());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Saves privacy settings. selfCare goes as messagePerson, oneCourse as phonePublicLevel,
     * hasOrder as messsageOrder and signUp as messageCourseTip.
     */
    public static void updatePrivateSetting(int RequestCode, String selfCare, String oneCourse, String hasOrder, String
            signUp, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updatePrivateSetting;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("messagePerson", selfCare);
        map.put("phonePublicLevel", oneCourse);
        map.put("messsageOrder", hasOrder);
        map.put("messageCourseTip", signUp);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Generic paged request for callers that build their own filters and result type. The caller's
     * map is changed in place: token, a page size of 10 and the page are written into it, so a
     * reused map keeps and overwrites these keys.
     */
    public static void requestList(int RequestCode, int page, Map<String, String> map, String apiUrl, final Type type, DataListener listener) {
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("pageSize", "10");
        map.put("currentPage", page + "");
        LUtil.e(apiUrl + "?pageSize=" + "10" + "&currentPage=" + "1");
        HttpUtil.post(RequestCode, apiUrl, map, listener, type);
    }

    /**
     * Same as the other requestList, but the page size comes from count. For example count "20"
     * with page 2 sends pageSize "20" and currentPage "2".
     */
    public static void requestList(int RequestCode, int page, Map<String, String> map, String apiUrl, String count, final Type type, DataListener listener) {
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("pageSize", count);
        map.put("currentPage", page + "");
        LUtil.e(apiUrl + "?pageSize=" + "10" + "&currentPage=" + "1");
        HttpUtil.post(RequestCode, apiUrl, map, listener, type);
    }

    /**
     * Publishes a dynamic post; url1 is sent as url because the local url already holds the
     * endpoint.
     */
    public static void addDynamic(int RequestCode, String content, String url1, String power, String position, String gymId, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addDynamic;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("content", content);
        map.put("url", url1);
        map.put("power", power);
        map.put("position", position);
        map.put("gymId", gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Likes a dynamic post by id.
     */
    public static void addDynamicPraise(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addDynamicPraise;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Removes a like from a dynamic post.
     */
    public static void deleteDynamicPraise(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteDynamicPraise;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Adds a dynamic post to collections.
     */
    public static void addDynamicCollection(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addDynamicCollection;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Deletes the user's own dynamic post.
     */
    public static void deleteDynamic(int RequestCode, String dynamicId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteDynamic;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", dynamicId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Removes a collection using the fixed flag "0"; deleteDynamicCollection2 sends a
     * caller-chosen flag to the same endpoint.
     */
    public static void deleteDynamicCollection(int RequestCode, String dynamicId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteDynamicCollection;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", dynamicId);
        map.put("flag", "0");
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Same endpoint as deleteDynamicCollection, with the flag supplied by the caller.
     */
    public static void deleteDynamicCollection2(int RequestCode, String dynamicId, String flag, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteDynamicCollection;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", dynamicId);
        map.put("flag", flag);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Deletes a dynamic comment by commentId.
     */
    public static void delectDynamicComment(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.delectDynamicComment;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("commentId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads one dynamic post as Space.
     */
    public static void findUserDynamic(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Space>>() {
        }.getType();
        String url = Api.findUserDynamic;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("dynamicId", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the carousel for the gym in App.gymId.
     */
    public static void findGymCarouselList(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<FindGymCarouselBO>>>() {
        }.getType();
        String url = Api.findGymCarouselList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Reads the price to buy a course at the current gym, decoded as a Double.
     */
    public static void courseToBuyOrder(int RequestCode, String courseId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Double>>() {
        }.getType();
        String url = Api.courseToBuyOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        map.put("id", courseId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Submits a course purchase for a quantity, with an optional coupon, and returns
     * NormalTrainOrder.
     */
    public static void courseToBuyOrderSubmit(int RequestCode, CouponBO coupon, String courseId, String num, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<NormalTrainOrder>>() {
        }.getType();
        String url = Api.courseToBuyOrderSubmit;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        map.put("id", courseId);
        if (coupon != null) {
            map.put("userCouponId", coupon.getUserCouponId());
        }
        map.put("buyNum", num);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts a comment on a dynamic post in the current gym, as a reply when a reviewer is named.
     */
    public static void addDynamicComment(int RequestCode, MyComments bo, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addDynamicComment;

        BurningUserBO burningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Map<String, String> map = new HashMap<>();
        map.put("accessToken",burningUserBO
                .getToken());
        map.put("content", bo.getContent());
        // byReviewersId is sent only when present, non-empty and not equal, ignoring case, to the
        // current user's id. Replying to one's own comment therefore goes out as a plain comment.
        if (bo.getByReviewersId() != null && bo.getByReviewersId().length()>0 && !burningUserBO.getId().equalsIgnoreCase(bo.getByReviewersId())) {
            map.put("byReviewersId", bo.getByReviewersId());
        }
        map.put("gymId", App.gymId);
        map.put("dynamicId", bo.getDynamicId());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the first page of a ranking for the current gym; topType picks the ranking and
     * pageSize the length.
     */
    public static void fitnessCoachTop(int RequestCode, String topType, String pageSize, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<TopRankUser>>>() {
        }.getType();
        String url = Api.fitnessCoachTop;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("currentPage", "1");
        map.put("pageSize", pageSize);
        map.put("gymId", App.gymId);
        map.put("topType", topType);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Uses the same ranking endpoint as fitnessCoachTop, but for a given gym and the current role,
     * with no topType.
     */
    public static void gymTopRank(int RequestCode, String gymId, String pageSize, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BaseListBean<TopRankUser>>>() {
        }.getType();
        String url = Api.fitnessCoachTop;
        Map<String, String> map = new HashMap<>();
        // If reading the token throws, the message is logged and the request is still posted
        // without accessToken.
        try {
            map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        } catch (Exception e) {
            LUtil.e(e.getMessage());
        }
        map.put("currentPage", "1");
        map.put("pageSize", pageSize);
        map.put("gymId", gymId);
        map.put("userType", App.role_current);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Claims a coupon for a card at the current gym.
     */
    public static void getUserCoupon(int RequestCode, String cardId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.getUserCoupon;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        map.put("id", cardId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Creates an appointment at the current gym. Only appointmentTime is required; the other four
     * fields are sent only when non-null and non-empty.
     */
    public static void add(int RequestCode, YueBO bo, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.add;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        map.put("appointmentTime", bo.getAppointmentTime());
        if (bo.getClassType() != null && bo.getClassType().length() > 0)
            map.put("classType", bo.getClassType());
        if (bo.getInvitationId() != null && bo.getInvitationId().length() > 0)
            map.put("invitationId", bo.getInvitationId());
        if (bo.getMeetUrl() != null && bo.getMeetUrl().length() > 0)
            map.put("meetUrl", bo.getMeetUrl());
        if (bo.getContent() != null && bo.getContent().length() > 0)
            map.put("content", bo.getContent());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Lists training options for the current gym.
     */
    public static void exerciseProgram(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<TrainOptionBO>>>() {
        }.getType();
        String url = Api.exerciseProgram;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Books an appointment by id.
     */
    public static void appointment(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.appointment;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Cancels an appointment by id.
     */
    public static void cancel(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.cancel;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Accepts or rejects an appointment; the choice is forwarded as type.
     */
    public static void acceptRejection(int RequestCode, String id, String type, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.acceptRejection;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        map.put("type", type);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads the friend list for the current gym as ContactBO items.
     */
    public static void findGoodFriendList(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<ContactBO>>>() {
        }.getType();
        String url = Api.findGoodFriendList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads contacts from the same gym as ContactBO items.
     */
    public static void sameGymList(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<ContactBO>>>() {
        }.getType();
        String url = Api.sameGymList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads another friend list for the current gym as ContactBO items.
     */
    public static void findFriendList(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<ContactBO>>>() {
        }.getType();
        String url = Api.findFriendList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a user's details by id.
     */
    public static void userDetails(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<BurningUserBO>>() {
        }.getType();
        String url = Api.userDetails;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads follow-up records for a user; toUserId is sent under the key id.
     */
    public static void findFollowRecords(int RequestCode, String toUserId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<CustomerRecord>>>() {
        }.getType();
        String url = Api.findFollowRecords;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", toUserId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Deletes a memo by id.
     */
    public static void deleteMemo(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.deleteMemo;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads statistics as StatisticsBO.
     */
    public static void findInformation(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<StatisticsBO>>() {
        }.getType();
        String url = Api.findInformation;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads memo counts as ThingCount.
     */
    public static void findMemData(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<ThingCount>>() {
        }.getType();
        String url = Api.findMemData;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Saves a memo for the current gym; a non-null id turns the save into an edit of that memo.
     */
    public static void saveMemo(int RequestCode, String id, String content, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.saveMemo;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        if (id != null) {
            map.put("id", id);
        }
        map.put("content", content);
        map.put("gymId", App.gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Saves a follow-up record; toUserId is sent under userId here, unlike the id key
     * findFollowRecords uses.
     */
    public static void saveFollowRecords(int RequestCode, String toUserId, String content, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.saveFollowRecords;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userId", toUserId);
        map.put("content", content);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Saves a registered customer from a BurningUserBO. A non-null id is sent so the server can
     * tell an existing record from a new one, and the access value is read with getAccessTo and
     * sent as assessTo.
     */
    public static void addRegisterUser(int RequestCode, BurningUserBO bo, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addRegisterUser;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        if (bo.getId() != null) {
            map.put("id", bo.getId());
        }
        map.put("headImgUrl", bo.getHeadImgUrl());
        map.put("sex", bo.getSex());
        map.put("realName", bo.getRealName());
        map.put("phone", bo.getPhone());
        map.put("district", bo.getDistrict());
        map.put("height", bo.getHeight());
        map.put("weight", bo.getWeight());
        map.put("intro", bo.getIntro());
        map.put("birthday", bo.getBirthday());
        map.put("burningGoal", bo.getBurningGoal());
        map.put("assessTo", bo.getAccessTo());
        map.put("bargainMoney", bo.getBargainMoney());
        map.put("purchaseIntention", bo.getPurchaseIntention());
        map.put("remark", bo.getRemark());
        map.put("experienceFlag", bo.getExperienceFlag());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the group course table cells for the current gym.
     */
    public static void findSevenSaysList(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<GroupCourseTableCellBO>>>() {
        }.getType();
        String url = Api.findSevenSaysList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Lists cities for a province, sent under id.
     */
    public static void findCity(int RequestCode, String province, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<String>>>() {
        }.getType();
        String url = Api.findCity;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", province);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads a group lecture site as GroupCourseAddressBO; addLeagueLectureSite saves the same
     * type.
     */
    public static void leagueLectureSiteDetails(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GroupCourseAddressBO>>() {
        }.getType();
        String url = Api.leagueLectureSiteDetails;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates a group lecture after checking required fields in a fixed order: name, coach, site,
     * then start and stop times. The first missing one is reported through onError and the method
     * returns, so nothing is posted and the partly filled map is dropped.
     */
    public static void insertleague(final int RequestCode, GroupCourseBO groupCourseBO, final DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.insertleague;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("gymId", App.gymId);
        if (groupCourseBO.getLeagueLectureName() != null) {
            // The server keys keep their own spelling and capitals, such as Leaguelecturename,
            // Repeateveryweek and startTimeone.
            map.put("Leaguelecturename", groupCourseBO.getLeagueLectureName());
        } else {
            listener.onError(RequestCode, "课程不能为空");
            return;
        }

        if (groupCourseBO.getCoachName() != null) {
            map.put("coachName", groupCourseBO.getCoachName());
        } else {
            listener.onError(RequestCode, "教练不能为空");
            return;
        }

        // Only siteId is checked, but the site name is sent with it from getSite().
        if (groupCourseBO.getSiteId() != null) {
            map.put("site", groupCourseBO.getSite());
            map.put("siteId", groupCourseBO.getSiteId());
        } else {
            listener.onError(RequestCode, "地址不能为空");
            return;
        }
        if (groupCourseBO.getContent() != null) {
            map.put("content", groupCourseBO.getContent());
        }
        // Lecture type is put without a check, while content, explain and url are optional.
        map.put("leagueLectureType", groupCourseBO.getLeagueLectureType());
        if (groupCourseBO.getExplain() != null) {
            map.put("explain", groupCourseBO.getExplain());
        }
        if (groupCourseBO.getUrl() != null) {
            map.put("url", groupCourseBO.getUrl());
        }

        // The five numeric settings are converted with + "", so a limit of 20 is sent as "20".
        map.put("leastNumber", groupCourseBO.getLeastnumber() + "");
        map.put("mostNumber", groupCourseBO.getMostnumber() + "");
        map.put("freeNumber", groupCourseBO.getFreeNumber() + "");
        map.put("Repeateveryweek", groupCourseBO.getRepeatEveryWeek() + "");
        map.put("price", groupCourseBO.getPrice() + "");


        // The times are checked last, so a missing start time is reported only after name, coach
        // and site have passed.
        if (groupCourseBO.getStartTime() != null) {
            map.put("startTimeone", groupCourseBO.getStartTime());
        } else {
            listener.onError(RequestCode, "开始时间不能为空");
            return;
        }

        if (groupCourseBO.getStopTime() != null) {
            map.put("stopTimeone", groupCourseBO.getStopTime());
        } else {
            listener.onError(RequestCode, "结束时间不能为空");
            return;
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Closes a group lecture with a reason sent as cancelReason.
     */
    public static void closeleague(int RequestCode, String id, String reason, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.closeleague;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("Leaguelectureid", id);
        map.put("cancelReason", reason);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Registers an image path.
     */
    public static void addImager(int RequestCode, String imagePath, DataListener
            listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addImager;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("imagePath", imagePath);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Applies to join a group lecture.
     */
    public static void insertapply(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.insertapply;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("Leaguelectureid", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads districts with no parameters and no token.
     */
    public static void findDistrict(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MutiNameParentSelectorBean>>>() {
        }.getType();
        String url = Api.findDistrict;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads group lecture course choices filtered by flag.
     */
    public static void leagueLectureCourse(int RequestCode, String flag, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MutiNameParentSelectorBean>>>() {
        }.getType();
        String url = Api.leagueLectureCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("flag", flag);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads course choices filtered by flag.
     */
    public static void selectCourse(int RequestCode, String flag, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MutiNameParentSelectorBean>>>() {
        }.getType();
        String url = Api.selectCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("flag", flag);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads position choices.
     */
    public static void selectPosition(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MutiNameParentSelectorBean>>>() {
        }.getType();
        String url = Api.selectPosition;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads district choices filtered by flag.
     */
    public static void districtList(int RequestCode, String flag, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MutiNameParentSelectorBean>>>() {
        }.getType();
        String url = Api.districtList;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("flag", flag);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads recharge options as RechargeBO.
     */
    public static void getRechargeSet(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<RechargeBO>>() {
        }.getType();
        String url = Api.getRechargeSet;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads present details for an id, without a token.
     */
    public static void presentedDetails(int RequestCode, String id, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<PresentDetails>>>() {
        }.getType();
        String url = Api.presentedDetails;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates a recharge order; the referral code is sent only when given.
     */
    public static void createRechargeOrder(int RequestCode, String referralCode, String rechargeId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<RechargeOrderBO>>() {
        }.getType();
        String url = Api.createRechargeOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("rechargeId", rechargeId);
        if (referralCode != null) {
            map.put("referralCode", referralCode);
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the wallet as WalletStuBO.
     */
    public static void myWallet(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<WalletStuBO>>() {
        }.getType();
        String url = Api.myWallet;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads coach grades with no parameters, decoded as AddressOfHotelBO items.
     */
    public static void coachGrade(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<AddressOfHotelBO>>>() {
        }.getType();
        String url = Api.coachGrade;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads site scope choices with no parameters.
     */
    public static void siteScope(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<MutiNameParentSelectorBean>>>() {
        }.getType();
        String url = Api.siteScope;
        Map<String, String> map = new HashMap<>();
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Loads free 1v1 time slots for a time, filtered by the shared 1v1 booking parameters.
     */
    public static void selectTime(int RequestCode, String time, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<YKTimeBO>>>() {
        }.getType();
        String url = Api.selectTime;
        Map<String, String> map = new HashMap<>();
        map.put("time", time);
        YK1v1BpmParams params = YK1v1BpmController.getInstance().getParams();
        // Unlike the 1v2 methods, a missing params object is tolerated here: only time and the
        // token are then sent.
        if (params != null) {
            if (params.getHotelId() != null) {
                map.put("siteId", params.getHotelId());
            }
            if (params.getCoachId() != null) {
                map.put("coachId", params.getCoachId());
            }
            if (params.getCourseId() != null) {
                map.put("courseId", params.getCourseId());
            }
            if (params.getCouponId() != null) {
                map.put("couponId", params.getCouponId());
            }
        }
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Updates a district under a flag.
     */
    public static void updateDistrict(int RequestCode, String flag, String district, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updateDistrict;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        // A null district is sent as an empty string, so the key is present in every request.
        map.put("district", district == null ? "" : district);
        map.put("flag", flag);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Updates a course under a flag; a null courseId is sent as an empty string.
     */
    public static void updateCourse(int RequestCode, String flag, String courseId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updateCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("courseId", courseId == null ? "" : courseId);
        map.put("flag", flag);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Same empty-string rule as updateCourse, for another endpoint.
     */
    public static void updatePtCourse(int RequestCode, String flag, String courseId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.updatePtCourse;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("courseId", courseId == null ? "" : courseId);
        map.put("flag", flag);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Reads a signature state as an Integer.
     */
    public static void findSignature(int RequestCode, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Integer>>() {
        }.getType();
        String url = Api.findSignature;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Submits coach attestation, copying the attestation fields from the bean.
     */
    public static void addCoachAttestation(int RequestCode, CoachAttestation detail, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addCoachAttestation;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        // type is taken from the current user's attestation flag, not from the bean.
        map.put("type", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getAttestationFlag());
        map.put("userName", detail.getUserName());
        map.put("idcard", detail.getIdcard());
        map.put("phone", detail.getPhone());
        map.put("sex", detail.getSex());
        map.put("courseIds", detail.getCourseIds());
        map.put("cardNo", detail.getCardNo());
        map.put("openingBank", detail.getOpeningBank());
        map.put("leagueType", detail.getLeagueType());
        map.put("permanentSite", detail.getPermanentSite());
        map.put("site", detail.getSite());
        map.put("certificate", detail.getCertificate());
        map.put("remarks", detail.getRemarks());
        map.put("attendClassNum", detail.getAttendClassNum());

        HttpUtil.post(RequestCode, url, map, listener, resultType);

    }

    /**
     * Creates a contract from the identity fields of the attestation bean; the reply is a String
     * payload.
     */
    public static void createContract(int RequestCode, CoachAttestation detail, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<String>>() {
        }.getType();
        String url = Api.createContract;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("userName", detail.getUserName());
        map.put("idcard", detail.getIdcard());
        map.put("phone", detail.getPhone());
        map.put("sex", detail.getSex());

        HttpUtil.post(RequestCode, url, map, listener, resultType);

    }

    /**
     * Saves a group lecture site. maxNumber is converted to text, and a non-null id is included so
     * the server can tell an edit from a new site.
     */
    public static void addLeagueLectureSite(int RequestCode, GroupCourseAddressBO detail, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.addLeagueLectureSite;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("siteName", detail.getSiteName());
        map.put("location", detail.getLocation());
        map.put("longitute", detail.getLongitute());
        map.put("latitute", detail.getLatitute());
        map.put("siteDetailed", detail.getSiteDetailed());
        map.put("remarks", detail.getRemarks());
        map.put("url", detail.getUrl());
        map.put("type", detail.getType());
        map.put("maxNumber", detail.getMaxNumber() + "");
        if (detail.getId() != null) {
            map.put("id", detail.getId());
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Posts a group lecture comment; commentId is included only when replying.
     */
    public static void insertleaguecomment(int RequestCode, GroupCourseComment detail, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<Object>>() {
        }.getType();
        String url = Api.insertleaguecomment;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("Leaguelectureid", detail.getLeaguelectureid());
        if (detail.getCommentId() != null) {
            map.put("commentId", detail.getCommentId());
        }
        map.put("content", detail.getContent());

        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }

    /**
     * Creates an order for a group lecture and returns NormalTrainOrder.
     */
    public static void leagueLectureOrder(int RequestCode, String leagueLectureId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<NormalTrainOrder>>() {
        }.getType();
        String url = Api.leagueLectureOrder;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("Leaguelectureid", leagueLectureId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads group lecture details as a list of GroupCourseBO.
     */
    public static void findleaguecdetails(int RequestCode, String leagueLectureId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<List<GroupCourseBO>>>() {
        }.getType();
        String url = Api.findleaguecdetails;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("Leaguelectureid", leagueLectureId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Loads the lower content block of a group lecture detail.
     */
    public static void leaguecdetailspart(int RequestCode, String leagueLectureId, DataListener listener) {
        Type resultType = new TypeToken<BaseBean<GroupCourseBottomContentBO>>() {
        }.getType();
        String url = Api.leaguecdetailspart;
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        map.put("Leaguelectureid", leagueLectureId);
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }


    /**
     * Searches by keyword. The key picks both the result type and the flag sent, so the decoded
     * items match the kind of result requested.
     */
    public static void getListByKeyword(int RequestCode, String key, String content, int page, DataListener listener) {
        Type resultType;
        // A switch on a null String throws NullPointerException, so key must be set. "2" decodes
        // gyms, "3" decodes users, and any other key, such as "1", decodes Space posts.
        switch (key) {
            case "2":
                resultType = new TypeToken<BaseBean<BaseListBean<GymListItemBO>>>() {
                }.getType();
                break;

            case "3":
                resultType = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
                }.getType();
                break;
            default:
                resultType = new TypeToken<BaseBean<BaseListBean<Space>>>() {
                }.getType();
                break;
        }


        String url = Api.search;
        Map<String, String> map = new HashMap<>();
        // The same key is sent as flag, so for "2" the server is asked for gyms and the response
        // is read as GymListItemBO.
        map.put("flag", key);
        if (content != null) {
            map.put("keyword", content);
        }
        // Position comes from App.longitude and App.latitude and is added only when known.
        if (App.longitude != null) {
            map.put("longitute", App.longitude);
        }
        if (App.latitude != null) {
            map.put("latitute", App.latitude);
        }
        map.put("pageSize", "10");
        map.put("currentPage", page + "");
        // If reading the token throws, it is logged and the search is still posted without
        // accessToken.
        try {
            map.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        } catch (Exception e) {
            LUtil.e(e.toString());
        }
        HttpUtil.post(RequestCode, url, map, listener, resultType);
    }
}
