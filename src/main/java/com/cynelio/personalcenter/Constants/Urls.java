/*
 * Defines server endpoint URLs as compile-time constants, each formed by appending a
 * controller/action path to a base address. Every endpoint here is built on SERVER_OMIPAY, so
 * changing that base moves all of them together. For example, URL_UserLogin resolves to the
 * SERVER_OMIPAY base followed by GroupUser/UserLogin. SERVER_MONIX is a second base with no
 * endpoints derived from it in this class.
 */
package com.cynelio.personalcenter.Constants;

public class Urls {


    public static final String SERVER_OMIPAY = "https://g.paycenter.example/";

    public static final String URL_GET_User_Name = SERVER_OMIPAY+"ThirdUser/GetPartUserName";//获取用户姓名
    public static final String URL_Check_Account_Is_Exist = SERVER_OMIPAY+"GroupUser/CheckAccountIsExist"; //检查账户是否存在
    public static final String URL_Verified_IS_Bind_Account = SERVER_OMIPAY+"ThirdUser/VerificationAndLoginByAppleCode"; //Apple验证是否绑定账号
    public static final String URL_Get_Login_Channels = SERVER_OMIPAY+"ThirdUser/GetLoginChannelsByPhoneOrEmail"; //获取登录通道

    public static final String URL_GET_VERIFICATION_CODE = SERVER_OMIPAY+"GroupUser/SendVerificationCode"; //获取授权码
    public static final String URL_RESET_PASSWORD_After_Login = SERVER_OMIPAY+"GroupUser/ResetPasswordAfterLogin"; //安全设置中登录后重置密码
    public static final String URL_RESET_PASSWORD = SERVER_OMIPAY+"GroupUser/ResetPassword"; //重置密码
    public static final String URL_CHECK_VERIFICATION_CODE = SERVER_OMIPAY+"GroupUser/ValVerificationCode"; //校验授权码
    public static final String URL_BindUserByApple = SERVER_OMIPAY+"ThirdUser/BindUserByApple"; //绑定Apple账号

    public static final String URL_REGISTER = SERVER_OMIPAY+"GroupUser/UserRegister"; //用户注册
    public static final String URL_UserLoginByAccessCode = SERVER_OMIPAY+"GroupUser/UserLoginByAccessCode"; //根据授权码登录
    public static final String URL_UserLogin = SERVER_OMIPAY+"GroupUser/UserLogin"; //密码登录
    public static final String URL_User_Pwd_Is_Exist = SERVER_OMIPAY+"GroupUser/VerificationUserPwdIsExist"; //判断用户密码是否存在

    /**
     * A separate base address; endpoints for it would be built by appending a path, the same way
     * as for SERVER_OMIPAY.
     */
    public static final String SERVER_MONIX = "https://mg.fincenter.example/";


}
