/*
 * Collects server addresses as public static strings, most built by joining the base in HOST with
 * a fixed path. The JVM runs these initializers top to bottom the first time Api is touched. HOST
 * is read from App.server at that moment, and every later field copies whatever HOST held then. No
 * field is final, so any code can reassign one, and reassigning HOST afterwards leaves the
 * already-built addresses unchanged. Three fields, download_url, logoUrl and contactList, do not
 * start from HOST; callers read the strings directly and nothing here sends a request.
 */
package com.pelvovex.app.net;

import com.pelvovex.app.App;

/**
 * Api declares no methods and no constructor; all its state sits in static fields shared by every
 * caller, so a write to one field from anywhere is seen by every later reader.
 */
public class Api {
  /**
   * HOST copies the reference in App.server during static initialization, so a later change to
   * App.server does not reach it; it must stay the first field, because a field declared above it
   * would read HOST while still null and build a string such as "null/api/version/getVersion".
   */
  public static String HOST = App.server;
  /**
   * With HOST holding "X", this becomes "X/api/version/getVersion"; every HOST-based field follows
   * the same plain string join, with no separator or encoding added by this class.
   */
  public static String getVersion = HOST + "/api/version/getVersion";
  public static String jurisdiction = HOST + "/api/user/jurisdiction";
  /**
   * login and regist sit under "/api/user/" with no "/mobile/" segment, while neighbours such as
   * updatePolicyFlag and setPassword include it; each path must be kept exactly as written,
   * segment for segment.
   */
  public static String login = HOST + "/api/user/login";
  public static String regist = HOST + "/api/user/regist";
  public static String updatePolicyFlag = HOST + "/api/user/mobile/updatePolicyFlag";
  /**
   * The path segment is spelled "checkCodeLongin" just as the field is; renaming one without the
   * other breaks the link between the caller's field name and the address the server receives.
   */
  public static String checkCodeLongin = HOST + "/api/user/checkCodeLongin";
  /**
   * setPassword, updatePassword, updatePwd, updateTwoPassword and updatePayPwd each resolve to a
   * different path, so the choice between them is decided by the path string, not by the similar
   * names.
   */
  public static String setPassword = HOST + "/api/user/mobile/setPassword";
  public static String updatePassword = HOST + "app/updatePassword";
  /**
   * sendCheckCode goes to "/api/user/sendCheckCode", a different address from checkSendMessage
   * further down, which sits under "/api/user/mobile/".
   */
  public static String sendCheckCode = HOST + "/api/user/sendCheckCode";
  public static String getUserByPhone = HOST + "app/getUserByPhone";
  public static String chooseUserType = HOST + "/api/user/mobile/chooseUserType";
  public static String test = HOST + "/api/user/mobile/test";
  public static String updatePwd = HOST + "/api/user/updatePwd";
  public static String updateUser = HOST + "/api/user/mobile/updateUser";
  // 修改手机号
  public static String updatePhone = HOST + "/api/user/updatePhone";
  /**
   * saveImg resolves to "/api/user/upload", so the field name and the last path segment differ;
   * search for the path string when tracing this request.
   */
  public static String saveImg = HOST + "/api/user/upload";
  public static String toTeachVenue = HOST + "/api/gym/mobile/toTeachVenue";
  /**
   * siteScope and selectDate leave out "/mobile/", while toTeachVenue and selectTime around them
   * keep it.
   */
  public static String siteScope = HOST + "/api/gym/siteScope";
  public static String selectDate = HOST + "/api/gym/selectDate";
  public static String selectTime = HOST + "/api/gym/mobile/selectTime";
  /**
   * The split over two lines is only layout; since HOST is not a compile-time constant, the join
   * happens at runtime during class initialization and yields HOST followed by
   * "/api/course/mobile/selectCoursesLeft".
   */
  public static String selectCoursesLeft = HOST
      + "/api/course/mobile/selectCoursesLeft";
  public static String selectCoursesRight = HOST
      + "/api/course/mobile/selectCoursesRight";
  /**
   * selectCoach targets "/api/user/mobile/selectCoach", whereas selectCoach1v2 below targets
   * "/api/oneVTwo/mobile/selectCoach": same last segment, different module.
   */
  public static String selectCoach = HOST + "/api/user/mobile/selectCoach";
  public static String coachGrade = HOST + "/api/user/coachGrade";
  public static String currentBalance = HOST
      + "/api/user/mobile/currentBalance";
  /**
   * orderAspx and orderAspx1v2 share the last segment but not the module,
   * "/api/order/mobile/orderAspx" against "/api/oneVTwo/mobile/orderAspx".
   */
  public static String orderAspx = HOST + "/api/order/mobile/orderAspx";
  public static String createOrder = HOST + "/api/order/mobile/createOrder";
  /**
   * cancelCourseRule has no "/mobile/" segment, while cancelCourseRule1v2 does:
   * "/api/order/cancelCourseRule" versus "/api/oneVTwo/mobile/cancelCourseRule".
   */
  public static String cancelCourseRule = HOST
      + "/api/order/cancelCourseRule";
  public static String word = HOST + "/api/course/word";
  /**
   * Fields from here through cancelCourseRule1v2 all live under "/api/oneVTwo/"; most carry
   * "/mobile/", but selectCourses and transferRule1v2 do not.
   */
  public static String selectFriend = HOST + "/api/oneVTwo/mobile/selectFriend";
  public static String selectCourses = HOST + "/api/oneVTwo/selectCourses";
  public static String selectSite = HOST + "/api/oneVTwo/mobile/selectSite";
  public static String selectCoach1v2 = HOST + "/api/oneVTwo/mobile/selectCoach";
  public static String selectTime1v2 = HOST + "/api/oneVTwo/mobile/selectTime";
  /**
   * This path differs from selectTime1v2 only by the trailing "2",
   * "/api/oneVTwo/mobile/selectTime2", so the two fields reach separate endpoints and must stay
   * distinct.
   */
  public static String selectTime1v22 = HOST + "/api/oneVTwo/mobile/selectTime2";
  public static String defaultSiteAndCoach = HOST
      + "/api/oneVTwo/mobile/defaultSiteAndCoach";
  public static String orderAspx1v2 = HOST + "/api/oneVTwo/mobile/orderAspx";
  public static String createOrder1v2 = HOST
      + "/api/oneVTwo/mobile/createOrder";
  public static String recommendList1v2 = HOST
      + "/api/oneVTwo/mobile/recommendList";
  public static String orderList1v2 = HOST + "/api/oneVTwo/mobile/orderList";
  public static String orderDetails1v2 = HOST
      + "/api/oneVTwo/mobile/orderDetails";
  public static String commissionedOrderAspx1v2 = HOST
      + "/api/oneVTwo/mobile/commissionedOrderAspx";
  public static String commissionedCreateOrder1v2 = HOST
      + "/api/oneVTwo/mobile/commissionedCreateOrder";
  public static String commissionedList = HOST
      + "/api/oneVTwo/mobile/commissionedList";
  public static String affirmCommissioned = HOST
      + "/api/oneVTwo/mobile/affirmCommissioned";
  public static String rejectOrder1v2 = HOST
      + "/api/oneVTwo/mobile/rejectOrder";
  public static String transferRule1v2 = HOST + "/api/oneVTwo/transferRule";
  public static String cancelCourseRule1v2 = HOST
      + "/api/oneVTwo/mobile/cancelCourseRule";
  /**
   * Although it sits among the oneVTwo entries, scanStartCourse points at the order module,
   * "/api/order/mobile/scanStartCourse", next to startCourse's "/api/order/mobile/startCourse".
   */
  public static String scanStartCourse = HOST
      + "/api/order/mobile/scanStartCourse";
  public static String verification1v2 = HOST
      + "/api/oneVTwo/mobile/verification";
  //首页
  public static String slideshow = HOST + "/api/course/slideshow";
  public static String newestOrder = HOST + "/api/order/mobile/newestOrder";
  public static String favorateCourse = HOST + "/api/course/favorateCourse";
  public static String recommendCoach = HOST + "/api/user/recommendCoach";
  public static String recommendSite = HOST + "/api/gym/recommendSite";
  public static String cityComboBox = HOST + "/api/gym/cityComboBox";
  /**
   * courseDetail2 resolves to "/api/course/courseDetails" without "/mobile/", while courseDetails
   * further down resolves to "/api/course/mobile/courseDetails"; the trailing 2 in the field name
   * does not appear in the path.
   */
  public static String courseDetail2 = HOST + "/api/course/courseDetails";
  public static String nearbySite = HOST + "/api/gym/nearbySite";
  /**
   * gymNewComment uses the "/api/comment/" module, unlike the comment fields further down, which
   * go to "/api/order/mobile/".
   */
  public static String gymNewComment = HOST + "/api/comment/gymNewComment";
  //找身体
  public static String findCharacteristic = HOST
      + "/api/exerciseLog/mobile/findCharacteristic";
  public static String addExerciseLog = HOST
      + "/api/exerciseLog/mobile/addExerciseLog";
  public static String addCharacteristic = HOST
      + "/api/exerciseLog/mobile/addCharacteristic";
  /**
   * Among the "/api/exerciseLog/" fields around it, selectPosition alone leaves out "/mobile/".
   */
  public static String selectPosition = HOST
      + "/api/exerciseLog/selectPosition";
  /**
   * findExerciseLogDown, findExerciseLog and findExerciseLogUp differ only by the Down or Up
   * suffix on the last segment, giving three separate addresses.
   */
  public static String findExerciseLogDown = HOST
      + "/api/exerciseLog/mobile/findExerciseLogDown";
  public static String getExerciseLogDownById = HOST
      + "/api/exerciseLog/mobile/getExerciseLogDownById";
  public static String findExerciseLog = HOST
      + "/api/exerciseLog/mobile/findExerciseLog";
  public static String findExerciseLogUp = HOST
      + "/api/exerciseLog/mobile/findExerciseLogUp";
//我的
  public static String myWallet = HOST + "/api/user/mobile/myWallet";
  /**
   * getRechargeSet and presentedDetails omit "/mobile/", while tradingRecord, createRechargeOrder
   * and the coupon fields below include it.
   */
  public static String getRechargeSet = HOST + "/api/balance/getRechargeSet";
  public static String presentedDetails = HOST
      + "/api/coupon/presentedDetails";
  public static String tradingRecord = HOST
      + "/api/balance/mobile/tradingRecord";
  public static String createRechargeOrder = HOST
      + "/api/balance/mobile/createRechargeOrder";
  public static String selectCoupon = HOST
      + "/api/coupon/mobile/selectCoupon";
  public static String myCoupon = HOST + "/api/coupon/mobile/myCoupon";
  /**
   * The share fields keep the "/api/share/mobile/" prefix; earningsWithdraw and withdrawAspx are
   * distinct from withdraw further down, which resolves to "/api/account/mobile/withdraw".
   */
  public static String earningsAndNumber = HOST + "/api/share/mobile/earningsAndNumber";
  public static String myInviteRecord = HOST + "/api/share/mobile/myInviteRecord";
  public static String earningsWithdraw = HOST + "/api/share/mobile/earningsWithdraw";
  public static String withdrawAspx = HOST + "/api/share/mobile/withdrawAspx";
  public static String inviteEarningsRecord = HOST + "/api/share/mobile/inviteEarningsRecord";
  /**
   * Written without spaces around "=" and "+", but built the same way, giving HOST followed by
   * "/api/user/mobile/cardAndCouponsUsableNum".
   */
  public static String cardAndCouponsUsableNum=HOST+"/api/user/mobile/cardAndCouponsUsableNum";
  public static String addRechargeSM=HOST+"/api/balance/mobile/addRechargeSM";
  public static String shareActivity=HOST+"/api/share/mobile/shareActivity";
  
  /**
   * addrList, editAddr and addAddr use the "app/" path family rather than the "/api/" prefix of
   * the endpoints above.
   */
  public static String addrList = HOST + "app/addrList";
  public static String editAddr = HOST + "app/editAddr";
  public static String addAddr = HOST + "app/addAddr";

  public static String updateHeadImgUrl = HOST + "app/updateHeadImgUrl";
  public static String bindPhone = HOST + "app/bindPhone";
  public static String updateSex = HOST + "app/updateSex";
  public static String updateTwoPassword = HOST + "app/updateTwoPassword";
  public static String updateNickName = HOST + "app/updateNickName";
  /**
   * getInfoById sits under "/api/user/" with no "/mobile/", whereas freshUser and the
   * course-number fields just below carry it.
   */
  public static String getInfoById = HOST + "/api/user/getInfoById";

  public static String freshUser = HOST + "/api/user/mobile/freshUser";
  public static String updatePayPwd = HOST + "/api/user/mobile/updatePayPwd";
  public static String getCourseNumber = HOST
      + "/api/user/mobile/getCourseNumber";
  public static String updateCourseNumber = HOST
      + "/api/user/mobile/updateCourseNumber";

  public static String myCar = HOST + "app/myCar";
  public static String delCar = HOST + "app/delCar";
  public static String saveInCar = HOST + "app/saveInCar";

  /* 以下是平台接口 */
  public static String banner = HOST + "app/cycle";
  /**
   * notice maps to "app/classTrain" and noticeImage to "app/notice", and banner above maps to
   * "app/cycle", so these field names are no guide to their paths.
   */
  public static String notice = HOST + "app/classTrain";
  public static String noticeImage = HOST + "app/notice";
  /*
   * 上课信息接口，是显示专题列表用的
   */
  public static String special = HOST + "app/special";
  public static String nearShopListPage = HOST + "app/nearShopListPage";
  public static String search = HOST + "/api/dynamic/mobile/search";
  /**
   * The last segment is "getHotKeyword", so the field's "List" suffix and capital W do not appear
   * in the address.
   */
  public static String getHotKeyWordList = HOST
      + "api/dynamic/getHotKeyword";
  public static String getLikeGoodsListPage = HOST + "app/getLikeGoodsListPage";
  public static String getGoodsById = HOST + "app/getGoodsById";

  /**
   * In this gym block gymList, gymDetail, gymImgList and gymAllCoachList have no "/mobile/", while
   * myGymList, myGymDetail and coachGym have it.
   */
  public static String gymList = HOST + "/api/gym/gymList";
  public static String gymDetail = HOST + "/api/gym/gymDetail";
  public static String gymImgList = HOST + "/api/gym/gymImgList";
  public static String myGymList = HOST + "/api/gym/mobile/myGymList";
  public static String myGymDetail = HOST + "/api/gym/mobile/myGymDetail";
  public static String gymAllCoachList = HOST + "/api/gym/gymAllCoachList";
  public static String coachGym = HOST + "/api/gym/mobile/coachGym";
  /*私教馆手机*/
  public static String gymCoachList = HOST + "/api/gym/mobile/gymCoachList";
  public static String gymImgVideoList = HOST + "/api/gym/gymImgVideoList";
  /**
   * gymCourseMoreList and gymCourseMoreLists differ by the trailing "s" and by the "/mobile/"
   * segment, which only the plural one has.
   */
  public static String gymCourseMoreList = HOST + "/api/gym/gymCourseMoreList";
  public static String gymCourseMoreLists = HOST + "/api/gym/mobile/gymCourseMoreLists";
  
  public static String myCourseList = HOST + "/api/course/mobile/myCourseList";
  public static String courseDetail = HOST + "/api/course/mobile/courseDetail";
  /**
   * courseDetail and courseDetails differ by one letter and resolve to two separate paths under
   * "/api/course/mobile/".
   */
  public static String courseDetails = HOST + "/api/course/mobile/courseDetails";
  public static String myStuCourseList = HOST + "/api/course/mobile/myStuCourseList";
  public static String myStuHistoryCourse = HOST + "/api/course/mobile/myStuHistoryCourse";
  public static String myStuCanUpCourse = HOST + "/api/course/mobile/myStuCanUpCourse";
  public static String movementList = HOST + "/api/course/mobile/movementList";
  public static String deleteMovement = HOST + "/api/course/mobile/deleteMovement";
  /**
   * The three movement catalog fields leave out "/mobile/", while movementList, deleteMovement and
   * addMovement keep it.
   */
  public static String movementParentCatalogList = HOST
      + "/api/course/movementParentCatalogList";
  public static String movementSecondCatalogList = HOST
      + "/api/course/movementSecondCatalogList";
  public static String movementChooseList = HOST
      + "/api/course/movementChooseList";
  public static String addMovement = HOST + "/api/course/mobile/addMovement";
  public static String updateCourses = HOST + "/api/course/mobile/updateCourses";
  public static String addUserCourseDetails = HOST + "/api/course/mobile/addUserCourseDetails";
  public static String newestCourseDetails = HOST + "/api/course/mobile/newestCourseDetails";
  public static String userGymCourseDetails = HOST + "/api/course/mobile/userGymCourseDetails";
  public static String coursePrice = HOST + "/api/course/mobile/coursePrice";
  public static String findCoachCourse = HOST + "/api/course/mobile/findCoachCourse";
  /**
   * The path ends in "crateOrderPuTong" with a capital T while the field is crateOrderPutong; copy
   * the path exactly when editing it.
   */
  public static String crateOrderPutong = HOST + "/api/order/mobile/crateOrderPuTong";
  public static String getCourseDetail = HOST + "/api/course/mobile/getCourseDetail";
  public static String deleteCourseDetail = HOST + "/api/course/mobile/deleteCourseDetail";
  public static String orderList = HOST + "/api/order/mobile/orderList";
  public static String robCourse = HOST + "/api/order/mobile/robCourse";
  public static String robOrder = HOST + "/api/order/mobile/robOrder";
  public static String orderDetail = HOST + "/api/order/mobile/orderDetail";
  public static String cancelOrder = HOST + "/api/order/mobile/cancelOrder";
  public static String startCourse = HOST + "/api/order/mobile/startCourse";
  public static String finishCourse = HOST + "/api/order/mobile/finishCourse";
  /**
   * comment, commentCoach, commentDetail and commentReply resolve under "/api/order/mobile/", not
   * under the "/api/comment/" module used by gymNewComment.
   */
  public static String comment = HOST + "/api/order/mobile/comment";
  public static String commentCoach = HOST + "/api/order/mobile/commentCoach";
  public static String commentDetail = HOST + "/api/order/mobile/commentDetail";
  public static String commentReply = HOST + "/api/order/mobile/commentReply";
  public static String generateAnpaiOrder = HOST + "/api/order/mobile/generateAnpaiOrder";
  public static String refuseAnpaiOrder = HOST + "/api/order/mobile/refuseAnpaiOrder";
  public static String acceptAnpaiOrder = HOST + "/api/order/mobile/acceptAnpaiOrder";
  public static String stuUnfinishCourseList = HOST + "/api/course/mobile/stuUnfinishCourseList";
  public static String myStuListByCourse = HOST + "/api/course/mobile/myStuListByCourse";
  public static String generateInviteStusOrder = HOST + "/api/order/mobile/generateInviteStusOrder";
  public static String generateAppointmentOrder = HOST + "/api/order/mobile/generateAppointmentOrder";
  public static String generateOneKeyOrder = HOST + "/api/order/mobile/generateOneKeyOrder";
  /**
   * handleTransfer, transfer, gainCourse and cancelTransfer carry "/mobile/"; transferRule here
   * has no "/mobile/", and transferRule1v2 above is a separate oneVTwo address.
   */
  public static String handleTransfer = HOST + "/api/order/mobile/handleTransfer";
  public static String transfer = HOST + "/api/order/mobile/transfer";
  public static String gainCourse = HOST + "/api/order/mobile/gainCourse";
  public static String transferRule = HOST + "/api/order/transferRule";
  public static String cancelTransfer = HOST + "/api/order/mobile/cancelTransfer";
  /**
   * The path segment starts with a capital R, "RestTimeList", matching the field name, while
   * addRestTime and deleteRestTime below begin in lower case.
   */
  public static String RestTimeList = HOST + "/api/user/mobile/RestTimeList";
  public static String addRestTime = HOST + "/api/user/mobile/addRestTime";
  public static String deleteRestTime = HOST + "/api/user/mobile/deleteRestTime";
  public static String getGymBusinessTime = HOST + "/api/user/mobile/getGymBusinessTime";
  /**
   * workList and workListWeek further down share "/api/user/mobile/" and differ only by the "Week"
   * suffix.
   */
  public static String workList = HOST + "/api/user/mobile/workList";
  public static String myPrivateSetting = HOST + "/api/user/mobile/myPrivateSetting";
  public static String updatePrivateSetting = HOST + "/api/user/mobile/updatePrivateSetting";
  public static String followList = HOST + "/api/user/mobile/followList";
  public static String followerList = HOST + "/api/user/mobile/followerList";
  public static String myFriendList = HOST + "/api/user/mobile/myFriendList";
  public static String myStuList = HOST + "/api/user/mobile/myStuList";
  public static String myStuDetail = HOST + "/api/user/mobile/myStuDetail";
  public static String myCoachList = HOST + "/api/user/mobile/myCoachList";
  /**
   * msgList shares the "/api/msg/mobile/" prefix with updateMsgUnread and msgDetail further down.
   */
  public static String msgList = HOST + "/api/msg/mobile/msgList";
  public static String gymRank = HOST + "/api/gym/mobile/gymRank";
  
  /**
   * rewardList resolves inside the user module, "/api/user/mobile/rewardList", not under a gym
   * path like gymRank just above it.
   */
  public static String rewardList = HOST + "/api/user/mobile/rewardList";//私教排行榜，私教成就
  
  //搜索手机订单
  public static String searchOrder = HOST + "/api/order/mobile/searchOrder";
  
  /**
   * gymAllStuList and gymCourseList omit "/mobile/", matching gymAllCoachList in the earlier gym
   * block.
   */
  public static String gymAllStuList = HOST + "/api/gym/gymAllStuList";
  public static String gymCourseList = HOST + "/api/gym/gymCourseList";

  public static String  workListWeek = HOST + "/api/user/mobile/workListWeek";

  /*发现数据*/
  public static String findDiscoverList = HOST + "/api/dynamic/mobile/findDiscoverList";
  /**
   * toDayList belongs to "/api/leaguelecture/mobile/", the same family as toDayListUp and
   * toDayListDown further down.
   */
  public static String toDayList = HOST + "/api/leaguelecture/mobile/toDayList";
  /*查找所有健身馆*/
  public static String gymCardList = HOST + "/api/gym/gymCardList";
  /*发送短信*/
  public static String checkSendMessage = HOST + "/api/user/mobile/checkSendMessage";
  public static String checkPhoneAuth = HOST + "/api/user/mobile/checkPhoneAuth";
  /**
   * addFollow and deleteFollow sit side by side under "/api/user/mobile/", and only their last
   * segment differs.
   */
  public static String addFollow = HOST + "/api/user/mobile/addFollow";
  public static String deleteFollow = HOST + "/api/user/mobile/deleteFollow";

  // 意见反馈
  public static String feedback = HOST + "/api/user/mobile/feedback";
  // 支付宝支付
  public static String createAliPayOrder = HOST
      + "/api/order/mobile/createAliPayOrder";
  // 微信支付
  public static String createWxPayOrder = HOST
      + "/api/order/mobile/createWxPayOrder";

  // H5
  public static String memberH5 = HOST + "/api/user/userCenter";
  /**
   * download_url is a fixed absolute address that does not use HOST, so it stays the same whatever
   * App.server holds.
   */
  public static String download_url = "http://android.myapp.com/myapp/detail.htm?apkName=com.pelvovex.burning";
  /**
   * logoUrl is likewise absolute, carrying its own host and port, and is unaffected by HOST or
   * App.server.
   */
  public static String logoUrl = "http://203.0.113.10:8899/burningMedia/default/logo.png";
  /**
   * user_protocol_url, register_protocol_url and newBird_guide map to "Yonghelp", "registerHelp"
   * and "operationHelp" under "/api/user/", so their field names do not match the paths.
   */
  public static String user_protocol_url = HOST + "/api/user/Yonghelp";
  public static String register_protocol_url = HOST + "/api/user/registerHelp";
  public static String newBird_guide = HOST + "/api/user/operationHelp";

  /*私教---身体数据*/
  public static String testDetail = HOST + "/api/user/mobile/testDetail";

  /*InBody列表查询接口*/
  public static String inbodyList = HOST + "/api/user/mobile/inbodyList";
  //新增InBody接口
  public static String addInbody = HOST + "/api/user/mobile/addInbody";
  //删除InBody接口
  public static String deleteInbody = HOST + "/api/user/mobile/deleteInbody";

  /** 会员轨迹 */
  public static String findVisitRecord = HOST + "/api/user/mobile/findVisitRecord";

  /** 私教---查询我的账户接口 */
  public static String accountDetail = HOST + "/api/account/mobile/accountDetail";
  /** 私教---查找默认银行卡 */
  public static String myDefaultBankCard = HOST + "/api/account/mobile/myDefaultBankCard";
  //加载银行列表
  public static String headBankList = HOST + "/api/account/headBankList";
  //账号绑定校验，判断填写的银行卡信息是否与实名认证信息相符
  public static String findBankCardOwner = HOST + "/api/account/mobile/findBankCardOwner";
  //新增绑定提款银行卡接口（注：此接口只用于私教新增银行卡！）
  public static String addBankCard = HOST + "/api/account/mobile/addBankCard";
  //查询提款银行列表接口
  public static String withdrawBankCardList = HOST + "/api/account/mobile/withdrawBankCardList";
  //解除绑定银行卡接口
  public static String unbindBankCard = HOST + "/api/account/mobile/unbindBankCard";
  //申请提款接口
  public static String withdraw = HOST + "/api/account/mobile/withdraw";
  /**
   * 检查支付密码是否设置接口
   */
  public static String checkPayPwdSetting = HOST + "/api/account/mobile/checkPayPwdSetting";
  //查询资金明细接口
  public static String moneyDetailList = HOST + "/api/account/mobile/moneyDetailList";
  /**
   * 查询资金详情接口
   */
  public static String moneyDetail = HOST + "/api/account/mobile/moneyDetail";

  /**查询用户动态*/
  public static String findDynamicList = HOST + "/api/dynamic/mobile/findDynamicList";
  //发现联系人查找
  public static String contactList ="api/contact/contactList.json";
  /**发布动态接口*/
  public static String addDynamic=HOST+"/api/dynamic/mobile/addDynamic";
  //  点赞接口
  public static String addDynamicPraise = HOST + "/api/dynamic/mobile/addDynamicPraise";
  //  取消点赞接口
  public static String deleteDynamicPraise = HOST + "/api/dynamic/mobile/deleteDynamicPraise";
  //  收藏接口
  public static String addDynamicCollection = HOST + "/api/dynamic/mobile/addDynamicCollection";
  //  取消收藏接口
  public static String deleteDynamicCollection = HOST + "/api/dynamic/mobile/deleteDynamicCollection";
  //增加用户评论动态
  public static String addDynamicComment = HOST + "/api/dynamic/mobile/addDynamicComment";
  //  私教界人员动态
  public static String fitnessCoachTop = HOST + "/api/dynamic/mobile/fitnessCoachTop";
  //删除动态评论
  public static String delectDynamicComment = HOST + "/api/dynamic/mobile/delectDynamicComment";
  //获取动态列表收藏信息
  public static String findUserDynamicCollectionList = HOST + "/api/dynamic/mobile/findUserDynamicCollectionList";
  //查找MyDynamicFragment的所有评论，点赞,分享
  public static String findUserDynamicList = HOST + "/api/dynamic/mobile/findUserDynamicList";
  /**查询用户动态图*/
  public static String findUserDynamic = HOST + "/api/dynamic/mobile/findUserDynamic";
  //轮播图
  public static String findGymCarouselList = HOST + "/api/dynamic/mobile/findGymCarouselList";
  //查询 资讯评论详情
  public static String findDynamicCommentList = HOST + "/api/dynamic/mobile/findDynamicCommentList";
  //删除动态
  public static String deleteDynamic = HOST + "/api/dynamic/mobile/deleteDynamic";
  //查荐各个私教界会员的动态(提示一下私教版的动态查询都是同这个接口差不多)
  public static String gymDiscoverList = HOST + "/api/dynamic/mobile/gymDiscoverList";
  //举报接口
  public static String reportDynamic = HOST + "/api/dynamic/mobile/reportDynamic";
  /**
   * commentRemind and commentRemind2 differ only by the trailing "2" on the path, so they reach
   * two separate endpoints under "/api/dynamic/mobile/".
   */
  public static String commentRemind = HOST + "/api/dynamic/mobile/commentRemind";
  public static String commentRemind2 = HOST + "/api/dynamic/mobile/commentRemind2";
  //@不是好友 测试
  public static String commentSignCancel = HOST + "/api/dynamic/mobile/commentSignCancel";
  //消息标记已读
  public static String updateMsgUnread = HOST + "/api/msg/mobile/updateMsgUnread";
  //消息详情（包括是否是新增会员消息）
  public static String msgDetail = HOST + "/api/msg/mobile/msgDetail";
  //查询会员用户卡包列表
  public static String findCardBagList = HOST + "/api/user/mobile/findCardBagList";
  //查询购买课程列表
  public static String findCourseCatalogList = HOST + "/api/order/mobile/findCourseCatalogList";
  //课程订单页提交数据
  public static String courseToBuyOrder = HOST + "/api/order/mobile/courseToBuyOrder";
  //点击提交订单
  public static String courseToBuyOrderSubmit = HOST + "/api/order/mobile/courseToBuyOrderSubmit";
  //查询优惠券列表
  public static String findCouponList = HOST + "/api/order/mobile/findCouponList";
  //领取优惠券
  public static String getUserCoupon = HOST + "/api/order/mobile/getUserCoupon";
  //开卡接口
  public static String dredgeCard = HOST + "/api/order/mobile/dredgeCard";
  //查询一卡通标志
  public static String tongCardFlag = HOST + "/api/gym/mobile/tongCardFlag";
  //查询一卡通 卡包id
  public static String tongCardList = HOST + "/api/gym/mobile/tongCardList";
  //查询一卡通
  public static String findGymList = HOST + "/api/gym/findGymList";
  //一卡通详情
  public static String tongCardDetails = HOST + "/api/gym/mobile/tongCardDetails";


  /**好友运动接口*/
  public static String add=HOST+"/api/about/mobile/add";//保存用户健身计划
  /**
   * Every field from add through findFriendList is built on "/api/about/mobile/"; short names such
   * as add and cancel are easiest to trace by the full path.
   */
  public static String exerciseProgram=HOST+"/api/about/mobile/exerciseProgram";//用户的计划表
  public static String exerciseList=HOST+"/api/about/mobile/exerciseList";//展示用户选择计划
  public static String appointment=HOST+"/api/about/mobile/appointment";//预约 发起
  public static String invitation=HOST+"/api/about/mobile/invitation";//邀请
  /**
   * This cancel belongs to the about module; order cancelling goes through cancelOrder and league
   * booking cancelling through closeleague, each with its own path.
   */
  public static String cancel=HOST+"/api/about/mobile/cancel";//取消
  public static String acceptRejection=HOST+"/api/about/mobile/acceptRejection";//接受 拒绝
  public static String findGoodFriendList=HOST+"/api/about/mobile/findGoodFriendList";//查询好友
  public static String sameGymList=HOST+"/api/about/mobile/sameGymList";//同馆成员
  public static String findFriendList=HOST+"/api/about/mobile/findFriendList";//查询用户好友及互约信息

  /**
   * Fields from here through leagueLectureRobOrder all start with "/api/leaguelecture/".
   */
  public static String findSevenSaysList =  HOST + "/api/leaguelecture/mobile/findSevenSaysList";//查询7日每天 预约次数 未约次数
  public static String leaguecloseList  =  HOST + "/api/leaguelecture/mobile/leaguecloseList";//查询当天历史课表
  public static String insertleague  =  HOST + "/api/leaguelecture/mobile/insertleague";//预约
  public static String findleaguecdetails  =  HOST + "/api/leaguelecture/mobile/findleaguecdetails";//联课集合详情
  public static String closeleague  =  HOST + "/api/leaguelecture/mobile/closeleague";//取消预约
  public static String insertapply   =  HOST + "/api/leaguelecture/mobile/insertapply";//申请
  public static String leaguecdetailspart  =  HOST + "/api/leaguelecture/mobile/leaguecdetailspart";//集合成员
  public static String leagueLectureOrder  =  HOST + "/api/leaguelecture/mobile/leagueLectureOrder";//联课评论统计
  public static String insertleaguecomment  =  HOST + "/api/leaguelecture/mobile/insertleaguecomment";//保存用户课程评论
  /**
   * leagueLectureType is the only field in this block without the "/mobile/" segment.
   */
  public static String leagueLectureType  =  HOST + "/api/leaguelecture/leagueLectureType";//查询集合类型
  public static String toDayListUp  =  HOST + "/api/leaguelecture/mobile/toDayListUp";//查询往日 课表
  public static String toDayListDown  =  HOST + "/api/leaguelecture/mobile/toDayListDown";//查询次日 课表
  public static String cancelApply  =  HOST + "/api/leaguelecture/mobile/cancelApply";//取消申请
  public static String leagueLectureReceiving  =  HOST + "/api/leaguelecture/mobile/leagueLectureReceiving";//私教我的接单
  public static String leagueLectureRobOrder  =  HOST + "/api/leaguelecture/mobile/leagueLectureRobOrder";//联课私教接单

  /**
   * The path segment "findclient" is all lower case, exactly as the field name is written.
   */
  public static String findclient = HOST + "/api/user/mobile/findclient";

  /**新增注册会员*/
  public static String addRegisterUser = HOST + "/api/user/mobile/addRegisterUser";
  /**查询会员信息*/
  public static String userDetails = HOST + "/api/user/mobile/userDetails";
  /**新增跟进记录*/
  public static String saveFollowRecords = HOST + "/api/user/mobile/saveFollowRecords";
  /** 查询跟进记录*/
  public static String findFollowRecords = HOST + "/api/user/mobile/findFollowRecords";
  /**查询备忘录*/
  public static String findmemo = HOST + "/api/user/mobile/findmemo";
  /**新增备忘录*/
  public static String saveMemo = HOST + "/api/user/mobile/saveMemo";
  /**删除备忘录*/
  public static String deleteMemo = HOST + "/api/user/mobile/deleteMemo";
  public static String findInformation = HOST + "/api/user/mobile/findInformation";
  /** 数据统计*/
  public static String findMemData = HOST + "/api/user/mobile/findMemData";
  /**发现---发现感兴趣的教练*/
  public static String findInterested = HOST + "/api/dynamic/mobile/findInterested";
  /** App认证段新增私教*/
  public static String addCoachAttestation = HOST + "/api/user/mobile/addCoachAttestation";

  /**
   * createContract shares the user module prefix with addImager below, whose path ends in
   * "addImager2" while the field is named addImager.
   */
  public static String createContract  =  HOST + "/api/user/mobile/createContract";
  /** 我的-新增签名图*/
  public static String addImager = HOST + "/api/user/mobile/addImager2";

  /** 查询私教签名图*/
  public static String findSignature = HOST + "/api/user/mobile/findSignature";

  /**联课版约课接口*/
  public static String findDistrict =  HOST + "/api/leaguelecture/findDistrict";
  /**
   * districtList resolves under "/api/user/mobile/", while findDistrict just above sits under
   * "/api/leaguelecture/" without "/mobile/".
   */
  public static String districtList =  HOST + "/api/user/mobile/districtList";
  public static String leagueLectureCourse =  HOST + "/api/leaguelecture/mobile/leagueLectureCourse";

  /**
   * selectCourse is a separate address from selectCourses, selectCoursesLeft and
   * selectCoursesRight, although all four names are close.
   */
  public static String selectCourse = HOST + "/api/course/mobile/selectCourse";

  /**确认接单,点击接单接口*/
  public static String updatePtCourse = HOST + "/api/user/mobile/updatePtCourse";

  /**私教设置---查询私教认证状态认证状态*/
  public static String findCoachAttestation = HOST + "/api/user/mobile/findCoachAttestation";

  /**私教设置---查询私教课程单价教练*/
  public static String findCoursePrice = HOST + "/api/user/mobile/findCoursePrice";

  /**设置---修改私教课程单价*/
  public static String updateCoursePrice = HOST + "/api/user/mobile/updateCoursePrice";
  //联课版查询历史数据和统计结果
  public static String attendClassSumDown = HOST + "/api/leaguelecture/mobile/attendClassSumDown";
  /**
   * attendClassSumDown, attendClassSumUp and attendClassDetailsDown share the
   * "/api/leaguelecture/mobile/attendClass" stem and differ only in the suffix.
   */
  public static String attendClassSumUp = HOST + "/api/leaguelecture/mobile/attendClassSumUp";
  public static String attendClassDetailsDown = HOST + "/api/leaguelecture/mobile/attendClassDetailsDown";

  //查询集合场地
  public static String leagueLectureSite = HOST + "/api/leaguelecture/mobile/leagueLectureSite";
  //查询城市
  public static String findCity = HOST + "/api/leaguelecture/mobile/findCity";
  /**
   * leagueLectureSite, leagueLectureSiteDetails, addLeagueLectureSite and findLeagueLectureSite
   * are four distinct paths under "/api/leaguelecture/mobile/".
   */
  public static String leagueLectureSiteDetails = HOST + "/api/leaguelecture/mobile/leagueLectureSiteDetails";
  //发起集合
  public static String addLeagueLectureSite = HOST + "/api/leaguelecture/mobile/addLeagueLectureSite";

  public static String findLeagueLectureSite = HOST + "/api/leaguelecture/mobile/findLeagueLectureSite";
  //我--PT排课
  /**课程表详情*/
  public static String scheduleDetails = HOST + "/api/user/mobile/scheduleDetails";
  /**
   * scheduleList, delSchedule and addSchedule share "/api/user/mobile/" with scheduleDetails above
   * and differ only in the last segment.
   */
  public static String scheduleList = HOST + "/api/user/mobile/scheduleList";
  public static String delSchedule = HOST + "/api/user/mobile/delSchedule";
  public static String addSchedule = HOST + "/api/user/mobile/addSchedule";
  //我的--PT开课
  public static String updateCourse = HOST + "/api/user/mobile/updateCourse";
  //私教设置__ 修改私教商圈
  public static String updateDistrict = HOST + "/api/user/mobile/updateDistrict";
  //数据统计
  public static String statistical=HOST + "/app-inset/statistical.html";
  //成绩统计
  public static String results=HOST+"/app-inset/results.html";
  //会员管理
  public static String member=HOST+"/app-inset/member.html";
  //排行榜
  public static String ranking=HOST+"/app-inset/ranking-list.html";
  //个人数据页面
  public static String personal=HOST+"/app-inset/Personal-page.html";
  //会员资料评价
  public static String evaluation=HOST+"/app-inset/member-evaluation.html";
  /**
   * privacy ends in ".html" but, unlike the pages just above it, is not placed under
   * "/app-inset/".
   */
  public static String privacy=HOST+"privacy.html";
  //发现---邀请函
  public static String inviteWithdraw=HOST+"inviteWithdraw.html";
  //我的邀请
  public static String myShare=HOST+"/app-inset/myShare.html";
  /**
   * getShare and myShare both resolve to pages under "/app-inset/", alongside the statistics and
   * ranking pages, so they name HTML documents rather than "/api/" calls.
   */
  public static String getShare=HOST+"/app-inset/getShare.html";
}
