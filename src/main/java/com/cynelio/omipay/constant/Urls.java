/*
 * Holds the HTTP endpoint addresses the app calls, each a public static final String that joins a
 * relative path onto one of two base hosts declared at the top, plus four absolute H5 page
 * addresses. There are no methods and no mutable state; callers read the constants directly. Every
 * value is a constant expression, so the Java compiler copies it into each calling class, and
 * changing a value means recompiling those callers too. Constants are grouped by feature: login
 * and tokens, verification codes, accounts, exchange, remittance, recipients, KYC, settlement,
 * top-up and withdrawal. The order constants end in "?", so parameters appended directly form the
 * query string.
 */
package com.cynelio.omipay.constant;

/**
 * Only static constants, read straight from the class, such as Urls.URL_Login, with no instance
 * needed. Which host an address points at is set only by its initializer, not by its name. For
 * example, URL_Monix_Login and URL_Monix_REFRESH_TOKEN are built on SERVER_OMIPAY. Several
 * constants without "Monix" in their names, such as the settlement and disbursement bank ones, use
 * SERVER_MONIX. Check the initializer before moving a call from one host to the other.
 */
public class Urls {

    /**
     * Base for the second backend, ending in a slash so that a relative path with no leading slash
     * joins into a single path. Both base constants must stay declared above every constant that
     * uses them, because Java rejects a forward reference to a static field by simple name inside
     * another static initializer. Changing this value moves every SERVER_MONIX endpoint at once,
     * including the remittance, recipient, settlement account and refund account groups.
     */
    public static final String SERVER_MONIX = "https://mg.fundbridge.example/";
    /**
     * Base for the main backend, also ending in a slash. Login, token refresh, verification codes,
     * KYC, reports, statistics, top-up and withdrawal are all built on it, so changing it
     * redirects all of them together. The H5 page addresses below do not use either base, so they
     * must be edited on their own.
     */
    public static final String SERVER_OMIPAY = "https://g.tradegate.example/";

    //登陆
    public static final String URL_Login = SERVER_OMIPAY + "merchant/login";
    //GroupUser登陆
    public static final String URL_Monix_Login = SERVER_OMIPAY + "GroupUser/UserLogin";
    //刷新token
    public static final String URL_REFRESH_TOKEN = SERVER_OMIPAY + "merchant/refresh_token";
    //刷新GroupUser token
    public static final String URL_Monix_REFRESH_TOKEN = SERVER_OMIPAY + "omipay/api/GroupUser/ProLongToken";
    //发送注册验证码
    public static final String URL_GET_VERIFICATION_CODE = SERVER_OMIPAY + "user/Send_Register_Code";
    //验证注册验证码
    public static final String URL_CHECK_VERIFICATION_CODE_RIGISTER = SERVER_OMIPAY + "user/Validate_Register_Code";
    //登陆密码重设验证码验证
    public static final String URL_CHECK_VERIFICATION_CODE = SERVER_OMIPAY + "/user/Validate_Password_Code";
    //注册
    public static final String URL_REGISTER = SERVER_OMIPAY + "/user/user_register";
    //获取支付密码验证码
    public static final String URL_Send_Reset_PayPassword_Code = SERVER_OMIPAY + "user/Send_Reset_PayPassword_Code";
    //验证支付密码验证码
    public static final String Validate_Reset_PayPassword_Code = SERVER_OMIPAY + "user/Validate_Reset_PayPassword_Code";
    //重设支付密码
    public static final String Set_PayPassword = SERVER_OMIPAY + "user/Set_PayPassword";
    //验证支付密码
    public static final String URL_Validate_Payment_Password = SERVER_OMIPAY + "/system/Validate_PayPassword";
    //获取账户列表
    public static final String URL_Get_Account_List = SERVER_OMIPAY + "account/get_list";
    //Monix获取账户列表
    public static final String URL_Monix_Get_Account_List = SERVER_MONIX + "api/globalaccounts/account/Get_Account_List";
    //获取账户流水列表
    public static final String URL_Get_Turnover_List = SERVER_OMIPAY + "account/get_turnover_page";
    //获取总资产折合币别转换
    public static final String URL_Get_Total_Balance = SERVER_OMIPAY + "balance/Get_Total_Balance";
    //日常账户列表
    public static final String URL_Get_Daily_Account_List = SERVER_OMIPAY + "/commonaccount/get_list";
    //Monix获取账户流水明细列表
    public static final String URL_Get_Account_Detail = SERVER_MONIX + "api/globalaccounts/account/Get_Account_Transaction_Page";
    //Monix获取收款列表
    public static final String URL_Get_Recipient_List = SERVER_MONIX + "acceptor/recipient/get_list";
    //获取汇兑记录
    public static final String URL_Get_History = SERVER_OMIPAY + "ExchangeHistory/get_page";
    //获取划转信息
    public static final String URL_Get_Dotransfer_Info = SERVER_OMIPAY + "/transfer/get_dotransfer_info";
    //划转提交
    public static final String URL_Transfer = SERVER_OMIPAY + "/transfer/transfer";
    //获取汇率
    public static final String URL_Exchange_Get_Rate = SERVER_OMIPAY + "Exchange/Get_Rate";
    //汇兑提交
    public static final String URL_Exchange_Add = SERVER_OMIPAY + "Exchange/add";
    //汇率是否过期
    public static final String URL_Exchangerate_Is_Timeout = SERVER_OMIPAY + "/transfer/Exchangerate_Is_Timeout";
    //汇款发送邮件
    public static final String URL_Send_Email = SERVER_OMIPAY + "send/Send_Email";
    //Monix获取支付方式金额信息
    public static final String URL_Get_Payment_Method_Amount_Info = SERVER_MONIX + "transfer/send/Get_Payment_Method_Amount_Info";
    //获取汇款方式
    public static final String URL_Send_get_remittance_methods = SERVER_MONIX + "send/get_remittance_methods";
    //Monix获取汇率
    public static final String URL_Monix_Send_Get_Rate = SERVER_MONIX + "transfer/send/Get_Rate";
    //Monix汇款获取预手续费
    public static final String URL_Monix_Send_Get_Charge = SERVER_MONIX + "transfer/send/get_pre_charge";
    //Monix获取PDF文件
    public static final String URL_Send_Get_Pdf = SERVER_MONIX + "transfer/send/Export_Certificate";
    //扫码下单
    public static final String URL_MakeScanOrder = SERVER_OMIPAY + "v2/MakeScanOrder?";
    //静的QRコード注文
    public static final String URL_MakeStaticQROrder = SERVER_OMIPAY + "UPI/MakeStaticQROrder?";
    //groupuser 訂單查詢
    public static final String URL_QueryOrder = SERVER_OMIPAY + "v2/QueryOrder?";
    //JSAPI下单
    public static final String URL_MakeJSAPIOrder = SERVER_OMIPAY + "v2/MakeJSAPIOrder?";
    //获取汇率
    public static final String URL_GetExchangeRate = SERVER_OMIPAY + "v2/GetExchangeRate?";

    //银联二维码下单
    public static final String URL_MakeUnionpayQROrder = SERVER_OMIPAY + "v2/MakeQROrder?";
    //获取优惠信息
    public static final String URL_GetDiscountInformations = SERVER_OMIPAY + "UPI/GetDiscountInformations?";

    //汇兑获取详情
    public static final String URL_Exchange_Get_Detail = SERVER_OMIPAY + "Exchange/get_detail";
    //汇兑获取自定义备注
    public static final String URL_Exchange_Merchant_Remark = SERVER_OMIPAY + "Exchange/Merchant_Remark";
    //获取用户汇款次数
    public static final String URL_Send_Get_Push_info = SERVER_OMIPAY + "UserSendCardinality/GetUserSendCount";
    //验证ABN

    public static final String URL_Verify_ABN = SERVER_OMIPAY + "MerchantKYC/Verify_ABN";

    //验证ABN是否已被系统使用
    public static final String URL_Verify_ABN_USED = SERVER_OMIPAY + "MerchantKYC/Verify_System_ABN";
    /*
    kyc认证
     */
    //获取已上传kyc数据
    public static final String URL_Get_User_Verify_Info = SERVER_OMIPAY + "merchantkyc/Get_User_Verify_Info";

    //获取公司类型
    public static final String URL_Get_Company_Type = SERVER_OMIPAY + "Risk/ArrayCompanyType";

    //发送kyc验证码
    public static final String URL_Send_Kyc__Code = SERVER_OMIPAY + "merchantkyc/Send_Verify_Code";

    //提交储存kyc公司信息
    public static final String URL_Create_Merchant = SERVER_OMIPAY + "KYC/Create_Merchant";

    //设置银行开户信息存储
    public static final String URL_Add_Merchant_Bank = SERVER_OMIPAY + "KYC/Set_Merchant_Bank";

    //获取退款详情
    public static final String URL_GET_Refund_Detail = SERVER_OMIPAY + "refund/detail";
    //设置消息已读
    public static final String URL_SET_MESSAGE_READED = SERVER_OMIPAY + "system/set_message_read";

    //删除收款
    public static final String URL_Remove_Recipient = SERVER_OMIPAY + "Recipient/Remove";

    //获取汇款记录
    public static final String URL_Get_Send_Record = SERVER_MONIX + "transfer/send/get_page";

    //新增汇款
    public static final String URL_Add_Remittance = SERVER_OMIPAY + "remittance/Add";

    //获取汇款服务
    public static final String URL_Get_Send_Available_Type = SERVER_OMIPAY + "Recipient/Get_Send_Available_Type_Array";
    //Monix获取汇款服务
    public static final String URL_Send_Get_Send_Available_List = SERVER_MONIX + "Recipient/Get_Send_Available_List";

    //新增汇款
    public static final String URL_Send_Add = SERVER_OMIPAY + "send/add";
    //关闭汇款
    public static final String URL_Send_Close = SERVER_OMIPAY + "send/close";
    //获取汇款汇率
    public static final String URL_Send_Get_Rate = SERVER_OMIPAY + "send/Get_rate";
    //获取支付方式手续费信息
    public static final String URL_Send_Get_Payment_Method_Fee_Info = SERVER_OMIPAY + "send/Get_Payment_Method_Fee_Info";
    //获取到账时间
    public static final String URL_Send_Get_Arrive_Time = SERVER_OMIPAY + "verification/VerifyArriveTime";

    //Monix删除收款
    public static final String URL_Monix_Remove_Recipient = SERVER_MONIX + "acceptor/recipient/remove";
    //设置收款快捷名称
    public static final String URL_Recipient_Set_Nick_Name = SERVER_MONIX + "acceptor/recipient/set_nick_name";
    //Monix根据快捷收款获取id
    public static final String URL_Monix_Get_FastTransferId = SERVER_MONIX + "acceptor/recipient/get_id_by_fast_recipient";

    //获取收款信息列表
    public static final String URL_Get_Recipients_List = SERVER_OMIPAY +"Recipient/get_list";
    //新建收款
    public static final String URL_Add_Recipient = SERVER_OMIPAY + "Recipient/Add";
    //编辑收款
    public static final String URL_Edit_Recipient = SERVER_OMIPAY + "Recipient/Edit";
    //收款信息
    public static final String URL_GetRecipientBasicInfo = SERVER_OMIPAY + "recipient/Get_Basic_Field_Config";
    //收款币种和支付方式
    public static final String URL_GetRecipientCurrencyAndNetwork = SERVER_OMIPAY + "recipient/Get_Currency_Network_Config";
    //收款方式
    public static final String URL_GetRecipientChannelFieldConfig = SERVER_OMIPAY + "recipient/Get_Channel_Field_Config";
    //银行国家
    public static final String URL_GetRecipientBankCountryFieldConfig = SERVER_OMIPAY + "recipient/Get_Bank_Country_Field_Config";

    /**
     * The path starts with "API/Verification/" while some neighbouring verification lookups use
     * "Verification/" alone. When adding a verification endpoint, copy the prefix from the closest
     * matching existing constant rather than assuming one form. URL paths can be case- and
     * segment-sensitive on the server.
     */
    public static final String URL_GetHongKongBankInfoByCode = SERVER_OMIPAY + "API/Verification/GetBankInfoByCode";

    //根据国家代码获取银行列表
    public static final String URL_Get_BankList_By_CountryCode = SERVER_OMIPAY + "API/Verification/GetBankListByCountryCode";
    //收款信息
    public static final String URL_Monix_GetRecipientBasicInfo = SERVER_MONIX + "acceptor/recipient/get_basic_field_config";
    //收款币种和支付方式
    public static final String URL_Monix_GetRecipientCurrencyAndNetwork = SERVER_MONIX + "acceptor/recipient/get_currency_network_config";
    //收款方式
    public static final String URL_Monix_GetRecipientChannelFieldConfig = SERVER_MONIX + "acceptor/recipient/get_acceptor_field_config";
    //新建收款
    public static final String URL_Monix_Add_Recipient = SERVER_MONIX + "acceptor/recipient/add";

    //地区
    public static final String URL_Get_Region_List_By_Parent = SERVER_OMIPAY +"/region/Get_Region_List_By_Parent";

    /**
     * This sits on the same region controller as the constant above it. That one takes a parent
     * region; this one is keyed by a country id that the caller sends with the request. The id is
     * not part of this string.
     */
    public static final String URL_Get_Area_By_CountryId = SERVER_OMIPAY +"region/Get_Region_List_By_Country_Id";
    //获取银行
    public static final String URL_Get_Bank_List = SERVER_OMIPAY+"Verification/GetBankList";
    //校验BSB
    public static final String URL_Vaild_Bsb_Number = SERVER_OMIPAY+"API/Verification/VaildBSBNumber";
    //校验Sort Code
    public static final String URL_Vaild_Sort_Code = SERVER_OMIPAY+"API/Verification/ValidSortCode";
    // 获取所在地区
    public static final String URL_Get_Bank_Area = SERVER_OMIPAY+"Verification/GetArea";
    //校验银行卡号
    public static final String URL_Vaild_Bank_CardNumber = SERVER_OMIPAY+"Verification/ValidBankCardNumber";
    //根据银行卡号查询银行信息
    public static final String URL_Get_Bank_Info_By_Card = SERVER_OMIPAY+"Verification/GetBankInfoByCard";
    //查询银行信息
    public static final String URL_Get_Bank_Info_By_City = SERVER_OMIPAY+"Verification/GetBankInfoByCity";
    // 校验ncc
    public static final String URL_Vaild_NCC = SERVER_OMIPAY+"API/Verification/VaildNCC";
    //根据swift code 查询银行信息
    public static final String URL_Vaild_Swift_Code = SERVER_OMIPAY+"API/Verification/VaildSwiftCode";
    //根据证件图片获取证件信息
    public static final String URL_Get_IdCard_Info_ByImage = SERVER_OMIPAY+"Verification/GetIdCardInfoByImage";
    //根据证件图片校验证件
    public static final String URL_Valid_IdCard_Info_ByImage = SERVER_OMIPAY+"Verification/ValidIdCardByImage";
    //获取可用汇款币种
    public static final String URL_Send_Get_Available_Currency = SERVER_MONIX+"Send/Get_Available_Currency";
    //获取汇款方式
    public static final String URL_Send_Get_Available_Recipient_Type = SERVER_MONIX+"transfer/send/Get_Available_Recipient_Type";
    //获取汇款限额信息
    public static final String URL_Send_Get_Currency_Limit = SERVER_OMIPAY+"send/Get_Currency_Limit";
    //根据收款获取Tcna
    public static final String URL_Send_Get_Tcnc_By_Recipient = SERVER_MONIX+"transfer/send/Get_Tcna_By_Recipient";
    //获取未包含的手续费
    public static final String URL_Get_UnInclude_Fee_Charge = SERVER_MONIX+"transfer/send/Get_UnInclude_Fee_Charge";
    //获取汇款原因列表
    public static final String URL_Monix_Send_Get_Reason_List = SERVER_MONIX+"transfer/send/Get_Reason_List";
    //获取收款详情
    public static final String URL_Send_Get_Recipient_Detail = SERVER_MONIX+"acceptor/recipient/get";
    //is cny
    public static final String URL_Monix_Send_Get_Cny_Network_List = SERVER_MONIX+"transfer/send/Get_Remittance_Is_Cny_Network_List";
    //Monix新增汇款
    public static final String URL_Monix_Send_Add = SERVER_MONIX+"transfer/send/Pre_Add";
    //Monix关闭汇款
    public static final String URL_Monix_Send_Close = SERVER_MONIX+"transfer/send/close";
    //Monix上传客户付款凭证
    public static final String URL_Monix_Send_Upload_Customer_Payment_Certificate = SERVER_MONIX+"transfer/send/Upload_Customer_Payment_Certificate";
    //获取汇款备注
    public static final String URL_Send_Merchant_Remark = SERVER_OMIPAY+"Send/Merchant_Remark";
    //用户确认支付
    public static final String URL_Send_User_Confirm_Pay = SERVER_OMIPAY+"send/User_Confirm_Pay";


    //终端
    //获取员工关联门店
    public static final String URL_Get_Store_List =SERVER_OMIPAY +"branch/get_branch_list_of_employee";
    //获取商户交易信息
    public static final String URL_GET_MERCHANT_TRANDING_INFO = SERVER_OMIPAY + "merchant/get_trade_info";


    //商户信息
    //获取商户信息
    public static final String URL_GET_MERCHANT_INFO = SERVER_OMIPAY + "merchant/get_merchant_info";

    /*
    退款
     */
    //商户退款
    public static final String URL_CHECK_REFUND_CODE = SERVER_OMIPAY + "transaction/Merchant_Refund";
    //发送退款验证码
    public static final String URL_GET_REFUND_CODE = SERVER_OMIPAY + "transaction/Send_Refund_Code";
    //获取Monix退款账户
    public static final String URL_GET_REFUND_MONIX_ACCOUNT = SERVER_MONIX + "api/omipay/omipayaccount/Get_Refund_Monix_Account";
    /**
     * Shares the api/omipay/omipayaccount controller and the SERVER_MONIX host with the refund
     * account constant above it. Only the final path segment and its casing differ, so keep that
     * segment exactly as written.
     */
    public static final String URL_GET_REFUND_ACCOUNT = SERVER_MONIX + "api/omipay/omipayaccount/get_refund_account";

    //交易统计
    public static final String URL_GET_STATISTICS_TYPE = SERVER_OMIPAY + "statistics/saletype_summary";
    /**
     * Part of the statistics group that follows, all on SERVER_OMIPAY under "statistics/". This
     * one returns the per-customer summary. Any filter values, such as a date range, go in the
     * request body or query, not in this address.
     */
    public static final String URL_GET_STATISTICS_CUSTOMER = SERVER_OMIPAY + "statistics/customer_summary";
    /**
     * The constant name says branches but the path requests an organization summary. Go by the
     * path when matching it to the server's documentation.
     */
    public static final String URL_GET_STATISTICS_BRANCHES = SERVER_OMIPAY + "statistics/organization_summary";
    /**
     * The name mentions a line chart, but the path asks for a transaction summary. The string does
     * not decide how the result is drawn.
     */
    public static final String URL_GET_STATISTICS_LINECHART = SERVER_OMIPAY + "statistics/transaction_summary";
    /**
     * Transaction detail under the statistics controller. This is a different address from
     * URL_GET_PAY_DETAIL, which reads transaction/detail, so the two are not interchangeable.
     */
    public static final String URL_GET_TRADING_DETAIL = SERVER_OMIPAY + "statistics/transaction_detail";

    //Account Settings
    //Accept通知
    public static final String URL_ACCEPT_REPORT = SERVER_OMIPAY + "transaction/Accept";
    //Reject通知
    public static final String URL_REJECT_REPORT = SERVER_OMIPAY + "transaction/reject";
    //检查报表
    public static final String URL_CHECK_REPORT = SERVER_OMIPAY + "reportform/check_report";
    //交易流水
    public static final String URL_Get_TRADING_Record = SERVER_OMIPAY + "reportform/transactionlist_app_report";
    //交易详情
    public static final String URL_GET_PAY_DETAIL = SERVER_OMIPAY + "transaction/detail";
    //交易统计
    public static final String URL_GET_TRANSACTION_STATISTICS = SERVER_OMIPAY + "reportform/today_summary_report";
    //餘額查詢
    public static final String URL_GET_GET_BLANCE = SERVER_OMIPAY + "merchant/get_account";
    //账户流水
    public static final String URL_GET_TRADING_WATER = SERVER_OMIPAY + "reportform/account_turnover_report";
    /*
    商戶(店管理者)賬號設定
     */
    //獲取用戶信息
    public static final String URL_GET_USER_INFO = SERVER_OMIPAY + "merchant/get_employee_list_of_merchant";

    //獲取角色信息
    public static final String URL_GET_ROLE_INFO = SERVER_OMIPAY + "/merchant/get_role_type_list";

    //創建用戶
    public static final String URL_ADD_USER = SERVER_OMIPAY + "merchant/create_employee";

    //修改用戶
    public static final String URL_EDIT_USER = SERVER_OMIPAY + "system/edit_user";

    //移除用戶
    public static final String URL_DISABLED_USER = SERVER_OMIPAY + "/merchant/remove_employee";
    //修改角色
    public static final String URL_UPDATE_USER_ROLE = SERVER_OMIPAY + "/merchant/update_employee_roles";

    /*
    终端
     */
    //设置门店费率
    public static final String URL_SET_BRANCH_RATE = SERVER_OMIPAY + "branch/SetRate";
    /*
    設定
     */
    //消息種類一覧
    public static final String URL_GET_NOTIFICATIONS_LIST = SERVER_OMIPAY + "system/messagetype_list";
    //获取商户支付配置
    public static final String URL_Get_Merchant_Payment_Config = SERVER_OMIPAY+"MerchantPaymentConfig/get_merchant_payment_config";
    //设置是否清算到日常账户
    public static final String URL_Set_Is_Clear_Common_Account = SERVER_OMIPAY + "merchant/SetIsClearCommonAccount";

    /*
     收款通知
     */
    //消息类型统计
    public static final String URL_GET_NOTIFICATIONS_DATA = SERVER_OMIPAY + "system/messagetypecount_list";
    //设置通知
    public static final String URL_SELECT_NOTIFICATION_TYPE = SERVER_OMIPAY + "employee/set_notify";

    /*
    消息
     */
    public static final String URL_GET_MESSAGE = SERVER_OMIPAY + "system/message_list";
    /**
     * The companion of URL_GET_MESSAGE just above it, on the same system controller. It returns
     * only a count of unread messages, not the messages themselves. URL_SET_MESSAGE_READED,
     * declared earlier, is the call that changes what this count reports.
     */
    public static final String URL_GET_UNREAD_MESSAGE_COUNT = SERVER_OMIPAY + "system/unread_message_count";

    //启用通知
    public static final String URL_ENABLE_SOUND = SERVER_OMIPAY+"system/Enable_Ios_Sound";
    //停用通知
    public static final String URL_DISABLE_SOUND = SERVER_OMIPAY+"system/Disabled_Ios_Sound";
    /*
        密码
    */
    //修改密码
    public static final String URL_CHANGE_PASSWORD = SERVER_OMIPAY + "user/reset_password";
    //更新密码申请
    public static final String URL_SUBMIT_PASSWORD_APPLICATION = SERVER_OMIPAY + "user/Send_Forget_Password_Code";
    // 重设密码
    public static final String URL_RESET_PASSWORD = SERVER_OMIPAY + "system/reset_password";

    //上传图片
    public static final String URL_Upload_Picture = SERVER_OMIPAY +"/file/upload";

    //ChooseUserMerchant
    public static final String URL_CHOOSE_MERCHANT = SERVER_OMIPAY +"GroupUser/ChooseMerchantRequest";


// 資金清算
    public static final String URL_GET_SETTLEMENT_LIST = SERVER_OMIPAY+"reportform/clearing_report";


    /**
     * The first of the fund-clearing reports. It shares the reportform controller with the
     * clearing report above and the disbursement and clearing-detail reports below.
     */
    public static final String URL_GET_DAILY_SETTLE = SERVER_OMIPAY+"reportform/daily_summary_report";

    /**
     * Unsettled daily information is served by the merchant controller, not reportform. A
     * base-path change for reports alone would not cover this address.
     */
    public static final String URL_GET_DAILY_NO_SETTLE = SERVER_OMIPAY+"merchant/daily_no_settle_info";

    /**
     * Served by the settlement controller. The path names a page, so the page position is sent by
     * the caller with the request.
     */
    public static final String URL_GET_SETTLEMENT = SERVER_OMIPAY+"settlement/Get_Clearing_Page";

    /**
     * Disbursement list report on the reportform controller. It belongs to the same clearing group
     * as its neighbours.
     */
    public static final String URL_GET_BILLING_LIST = SERVER_OMIPAY+"reportform/disbursement_list_report";

    /**
     * Clearing detail report. The clearing entry to read is chosen by whatever the caller sends,
     * since this address holds no identifier.
     */
    public static final String URL_GET_CLEAR_LIST_BY_CLEARID = SERVER_OMIPAY+"reportform/clearing_detail";

/*
    H5頁
    AddRecipient->AddRecipient
    RecipientDetail->RecipientDetail
     */
    //AddRecipient_Formal 正式H5收款
    public static final String URL_AddRecipient_Formal = "https://www.tradegate.example/app_h5/addRecipient/";
    //RecipientDetail_Formal 正式H5收款详情
    public static final String URL_RecipientDetail_Formal = "https://www.tradegate.example/appH5/#/recipientDetail";
    //AddRecipient_Test 測試H5收款
    public static final String URL_AddRecipient_Test = "http://172.18.8.39:9000/official/app_h5/addRecipient/";
    //RecipientDetail_Test 測試H5收款详情
    public static final String URL_RecipientDetail_Test = "http://172.18.8.39:9000/appH5/#/recipientDetail";

    /*
    兩步認證
    */
    //发送邮件验证码
    public static final String Send_Set_Email_Code = SERVER_OMIPAY + "user/Send_Set_Email_Code";
    //校验邮箱
    public static final String Set_Email = SERVER_OMIPAY + "user/Set_Email";
    //獲取細節
    public static final String URL_Get_Send_Detail = SERVER_OMIPAY + "send/get_detail";
    //Monix获取可汇款收款列表
    public static final String URL_Monix_Send_Get_Send_Available_List = SERVER_MONIX + "transfer/send/get_available_recipient_list";
    //获取线下收款详情
    public static final String URL_Monix_Get_Offline_Collection_Detail = SERVER_MONIX + "acceptor/CollectionPaymentMethod/get_detail";
    /**
     * Three offline collection detail addresses sit together here, each on a different host or
     * controller. The one above is on SERVER_MONIX under acceptor/CollectionPaymentMethod, this
     * one is on SERVER_OMIPAY under OfflineCollectionAccount, and the next is on SERVER_MONIX
     * under wallet/paymentdesk. Choose by host and path, not by the similar names.
     */
    public static final String URL_Get_Offline_Collection_Detail =  SERVER_OMIPAY + "OfflineCollectionAccount/Get_Detail";
    /**
     * The payment-desk form of the offline collection detail, served under wallet/paymentdesk on
     * SERVER_MONIX.
     */
    public static final String URL_Paymentdesk_Get_Offline_Collection_Detail = SERVER_MONIX + "wallet/paymentdesk/get_offline_collection_detail";
    //Monix确认汇款方式
    public static final String URL_Monix_Send_Confirm_Payment_Method = SERVER_MONIX + "transfer/send/Confirm_Payment_Method";
    //确认汇款方式
    public static final String URL_Send_Confirm_Payment_Method = SERVER_OMIPAY + "send/Confirm_Payment_Method";
    /**
     * The SERVER_OMIPAY counterpart of URL_Monix_Send_Get_Reason_List, which uses SERVER_MONIX
     * under transfer/send. The two names differ only by the prefix, so check the host before
     * swapping one for the other.
     */
    public static final String URL_Send_Get_Reason_List = SERVER_OMIPAY + "Send/Get_Reason_List";
    //Monix获取汇款限额
    public static final String URL_Monix_Send_Get_Currency_Limit = SERVER_MONIX + "transfer/send/get_currency_limit";
    //校验kyc验证码
    public static final String URL_Validate_Kyc_Code = SERVER_OMIPAY+ "merchantkyc/verify_code";
    //KYC 获取可疑订单列表
    public static final String URL_Get_Suspicious_Order = SERVER_OMIPAY + "kyc/GetPageSuspiciousOrder";
    //KYC 获取可疑订单详情
    public static final String URL_Get_Suspicious_Order_Detail = SERVER_OMIPAY + "kyc/GetSuspiciousOrderById";
    //KYC 获取可疑订单数量
    public static final String URL_Get_Suspicious_Order_Count = SERVER_OMIPAY + "KYC/GetSuspiciousOrderCount";
    //KYC 提交可疑订单
    public static final String URL_Submit_Suspicious_Order = SERVER_OMIPAY + "kyc/SubmitSuspiciousOrder";
    //线下收款账户列表
    public static final String URL_Get_Offline_Collection_Account = SERVER_OMIPAY + "OfflineCollectionAccount/get_list";
    //获取个人信息
    public static final String URL_Get_Person_Info = SERVER_OMIPAY + "kyc/get_person_info";
    //校验个人KYC信息
    public static final String URL_Verify_Person_KYC_Info = SERVER_OMIPAY + "KYC/Verify_Person_KYC_Info";
    //设置个人信息
    public static final String URL_Set_Person_Info = SERVER_OMIPAY + "kyc/set_person_info";

    //添加账单
    public static final String URL_Add_Bill = SERVER_OMIPAY + "Manage_Merchant/Add_Bill";
    //编辑账单
    public static final String URL_Edit_Bill = SERVER_OMIPAY + "Manage_Merchant/Edit_Bill";
    //获取账单列表
    public static final String URL_Get_Bill_List = SERVER_OMIPAY + "Manage_Merchant/Get_Bill_List";
    //获取基础信息
    public static final String URL_Get_Basedata_List = SERVER_OMIPAY + "Manage_Merchant/Get_Basedata_List";
    //获取基础信息paged
    public static final String URL_Get_Basedata_Paged_List = SERVER_OMIPAY + "Manage_Merchant/Get_Basedata_Paged_List";
    //操作自定义
    public static final String URL_Do_Bill_Custom_Operation = SERVER_OMIPAY + "Manage_Merchant/Do_Bill_Custom_Operation";
    //获取启动广告图片
    public static final String URL_GET_ADVERTISING_PICTURE = SERVER_OMIPAY + "system/Get_Start_Picture_List";
    //获取轮播图片
    public static final String URL_GET_BANNER_DATA = SERVER_OMIPAY + "system/Get_Carousel_Picture_List";
    //获取最新Android版本信息
    public static final String URL_GET_APP_VERSION_INFO = SERVER_OMIPAY + "system/Get_Latest_Version_Android_App";
    //行业id
    public static final String URL_Get_Industry_List_By_Id = SERVER_OMIPAY + "Industry/Get_Industry";
    /**
     * Its path starts with lowercase "industry" while the constant above uses "Industry". Each is
     * kept exactly as written, since path casing can matter to the server. This one lists
     * industries under a parent the caller supplies.
     */
    public static final String URL_Get_Industry_List_By_Parent = SERVER_OMIPAY + "industry/Get_Industry_List_By_Parent";
    /**
     * Lists industries at a given level. It shares the lowercase controller segment with the
     * previous constant.
     */
    public static final String URL_Get_Industry_List_By_Level = SERVER_OMIPAY + "industry/Get_Industry_List_By_Level";
    //获取所有Payment渠道信息
    public static final String URL_Get_Payment_Channel_List = SERVER_OMIPAY + "PaymentChannel/Get_List";

    //获取证件信息
    public static final String URL_Get_Identification = SERVER_OMIPAY + "recipient/Get_Identification";
    //校验US Routing Number
    public static final String URL_ValidUSRoutingNumber = SERVER_OMIPAY + "Verification/ValidUSRoutingNumber";
    //校验IFSC
    public static final String  URL_ValidIFSC = SERVER_OMIPAY + "Verification/ValidIFSC";

    //获取汇款记录详情
    public static final String URL_Send_Get_Send_Record_Detail = SERVER_MONIX + "transfer/send/get";
    //获取汇款记录详情
    public static final String URL__MonixSend_Get_Send_Record_Detail = SERVER_MONIX + "transfer/send/get";
    //校验IBAN
    public static final String URL_ValidIBAN = SERVER_OMIPAY + "api/Verification/ValidIBAN";
    //校验加拿大Routing Number
    public static final String URL_ValidCanadaRoutingNumber = SERVER_OMIPAY+"Verification/ValidCanadaRoutingNumber";
    //获取结算账户
    public static final String URL_Get_Settlement_Account = SERVER_MONIX+"api/omipay/omipayaccount/get_settlement_account";
    //获取Monix结算账户
    public static final String URL_Get_Settlement_Monix_Account = SERVER_MONIX+"/api/omipay/omipayaccount/Get_Settlement_Monix_Account";
    //设置Monix结算账户
    public static final String URL_Set_Settlement_Monix_Account = SERVER_MONIX+"api/omipay/omipayaccount/Set_Settlement_Monix_Account";
    //获取Australia出款银行
    public static final String URL_Get_Australia_Disbursement_Bank = SERVER_MONIX+"api/omipay/omipayaccount/Get_Australia_Disbursement_Bank";
    //设置Australia出款银行
    public static final String URL_Set_Australia_Disbursement_Bank = SERVER_MONIX+"api/omipay/omipayaccount/Set_Australia_Disbursement_Bank";
    //获取settlement类型
    public static final String URL_Get_Settlement_Type = SERVER_MONIX+"api/omipay/omipayaccount/Get_Settlement_Type";
    //校验支付宝收款银行账户
    public static final String URL_VerifyAlipayBeneficiaryBankAccount = SERVER_MONIX+"Verification/VerifyAlipayBeneficiaryBankAccount";

    /*
    充值
     */
    public static final String URL_Topup_Add = SERVER_OMIPAY + "Topup/add";
    /**
     * Closes a top-up. Like every top-up address it is on SERVER_OMIPAY, with the controller
     * segment written as either "Topup" or "topup", as each constant has it.
     */
    public static final String URL_Topup_Close = SERVER_OMIPAY + "Topup/close";
    /**
     * Confirms the collection platform for a top-up. This path uses the lowercase "topup" segment.
     */
    public static final String URL_Topup_Confirm_Collection_Platform = SERVER_OMIPAY + "topup/Confirm_Collection_Platform";
    /**
     * Reads the detail of one top-up. The record to read is supplied by the caller, not held in
     * the address.
     */
    public static final String URL_Topup_Get_Detail = SERVER_OMIPAY + "Topup/get_detail";
    /**
     * Fetches top-up fee information. It uses the lowercase segment with a lowercase action name.
     */
    public static final String URL_Topup_Get_Fee_Info = SERVER_OMIPAY + "topup/get_fee_info";
    /**
     * Sets or reads the merchant's remark on a top-up. The Exchange and Send groups use the same
     * "Merchant_Remark" action name on their own controllers.
     */
    public static final String URL_Topup_Merchant_Remark = SERVER_OMIPAY + "Topup/Merchant_Remark";

    /*
    提现
     */
    public static final String URL_Withdraw_Add = SERVER_OMIPAY + "Withdraw/add";
    /**
     * Withdrawal detail confirmation on the same Withdraw controller as URL_Withdraw_Add above.
     * All withdrawal addresses use SERVER_OMIPAY and the capitalised "Withdraw" segment.
     */
    public static final String URL_Withdraw_Confirm_Detail = SERVER_OMIPAY + "Withdraw/Confirm_Detail";
    /**
     * Sends a withdrawal email. The Send controller has its own "Send_Email" address, so do not
     * swap the two.
     */
    public static final String URL_Withdraw_Email = SERVER_OMIPAY + "Withdraw/Send_Email";
    /**
     * Reads the detail of one withdrawal, identified by what the caller sends.
     */
    public static final String URL_Withdraw_Get_Detail = SERVER_OMIPAY + "Withdraw/get_detail";
    /**
     * Fetches withdrawal fee information. Here the action is written "Get_Fee_Info", unlike the
     * top-up form "get_fee_info".
     */
    public static final String URL_Withdraw_Get_Fee_Info = SERVER_OMIPAY + "Withdraw/Get_Fee_Info";
    /**
     * The merchant remark action for withdrawals, matching the top-up, exchange and send forms on
     * their own controllers.
     */
    public static final String URL_Withdraw_Merchant_Remark = SERVER_OMIPAY + "Withdraw/Merchant_Remark";
}
