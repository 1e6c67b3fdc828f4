/*
 * Lets the user choose an industry in three levels and hands the choice back to the calling screen
 * as the activity result. The first level is requested once when data is initialised. Picking an
 * item at one level resets the labels below it, empties the lower lists and posts a request for
 * that item's children, whose reply fills the next list. The three lists and the three chosen
 * beans are shared between the network callbacks and the picker listeners, and the visibility of
 * each title view records whether its level currently has a choice. Saving needs all three levels
 * chosen.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.IndustryTypeBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each picker is built from a list that only fills after a server reply, so opening a picker
 * before its reply has arrived, or after that reply failed, shows an empty wheel.
 */
public class IndustryTypeActivity extends BaseActivityTwo {

    @BindView(R.id.tv_industry_type_primary_title)
    TextView tvIndustryTypePrimaryTitle;
    @BindView(R.id.tv_industry_type_primary)
    TextView tvIndustryTypePrimary;
    @BindView(R.id.tv_industry_type_second_title)
    TextView tvIndustryTypeSecondTitle;
    @BindView(R.id.tv_industry_type_second)
    TextView tvIndustryTypeSecond;
    @BindView(R.id.tv_industry_type_mcc)
    TextView tvIndustryTypeMcc;
    @BindView(R.id.tv_industry_type_mcc_title)
    TextView tvIndustryTypeMccTitle;
    /**
     * Options for each level, in the order the server returned them; the wheel index the user
     * confirms is used directly as an index into the matching list, so the name lists built from
     * these must keep the same order.
     */
    private List<IndustryTypeBean> firstIndustryList = new ArrayList<>();
    private List<IndustryTypeBean> secondIndustryList = new ArrayList<>();
    private List<IndustryTypeBean> thirdIndustryList = new ArrayList<>();
    /**
     * Last item confirmed at each level; each stays null until its picker confirms. A lower choice
     * is kept here even after a higher level is re-picked, so the title visibility, not a null
     * check, says whether the choice is still current.
     */
    private IndustryTypeBean selectFirstIndustryTypeBean;
    private IndustryTypeBean selectSecondIndustryTypeBean;
    private IndustryTypeBean selectThirdIndustryTypeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_type;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        initToolbar(getString(R.string.industry_type));
        // The save button checks the levels from the top down and stops at the first one without a
        // current choice, so only one toast is shown, naming the highest level still missing.
        setBottomButton(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An INVISIBLE title means its level has no current choice: it becomes visible
                // when that level's picker confirms and is hidden again whenever a higher level is
                // re-picked.
                if (tvIndustryTypePrimaryTitle.getVisibility() ==View.INVISIBLE ){
                    OmipayUtils.showToast(IndustryTypeActivity.this,
                            getString(R.string.select_first_level_industry),
                            3);
                    return;
                }
                if (tvIndustryTypeSecondTitle.getVisibility() ==View.INVISIBLE ){
                    OmipayUtils.showToast(IndustryTypeActivity.this,
                            getString(R.string.select_second_level_industry),
                            3);
                    return;
                }
                if (tvIndustryTypeMccTitle.getVisibility() ==View.INVISIBLE ){
                    OmipayUtils.showToast(IndustryTypeActivity.this,
                            getString(R.string.select_the_mcc_code),
                            3);
                    return;
                }

                // Reads the label text as the third-level picker listener built it, so this extra
                // is the code and the name together rather than the bare code.
                String mcc = tvIndustryTypeMcc.getText().toString();
                // The launching intent is reused as the result, so any extras it arrived with
                // travel back alongside the four added here.
                Intent intent = getIntent();
                // These calls are reached only after the three visibility checks, and each title
                // becomes visible only in the listener that also stores its bean, so none of the
                // three beans is null here.
                intent.putExtra("FirstIndustryId",selectFirstIndustryTypeBean.getId());
                intent.putExtra("SecondIndustryId",selectSecondIndustryTypeBean.getId());
                intent.putExtra("ThirdIndustryId",selectThirdIndustryTypeBean.getId());
                intent.putExtra("MCC",mcc);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Only the first level is requested up front; the second and third are fetched on demand
        // from the picker listeners.
        getFirstIndustry();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler below to this activity's layout; the
        // view fields stay null until this call.
        ButterKnife.bind(this);
    }



    /**
     * One handler for the three rows; the second-level and MCC rows repeat the save button's
     * checks for the levels above them, so a lower picker only opens once its parent level has a
     * current choice.
     */
    @OnClick({R.id.rl_industry_type_primary, R.id.rl_industry_type_second, R.id.rl_personal_info_mcc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_industry_type_primary:
                // The first-level row has no check because its list is loaded at start; if that
                // load failed or has not returned yet, the picker opens with no items.
                showFirstIndustryDialog();
                break;
            case R.id.rl_industry_type_second:
                if (tvIndustryTypePrimaryTitle.getVisibility() ==View.INVISIBLE ){
                    OmipayUtils.showToast(IndustryTypeActivity.this,
                            getString(R.string.select_first_level_industry),
                            3);
                    return;
                }
                showSecondIndustryDialog();
                break;
            case R.id.rl_personal_info_mcc:
                if (tvIndustryTypePrimaryTitle.getVisibility() ==View.INVISIBLE ){
                    OmipayUtils.showToast(IndustryTypeActivity.this,
                            getString(R.string.select_first_level_industry),
                            3);
                    return;
                }
                if (tvIndustryTypeSecondTitle.getVisibility() ==View.INVISIBLE ){
                    OmipayUtils.showToast(IndustryTypeActivity.this,
                            getString(R.string.select_second_level_industry),
                            3);
                    return;
                }
                showThirdIndustryDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Posts level 1 and appends each returned entry to the first-level list; the list is not
     * cleared here, so each call adds to whatever is already there.
     */
    private void getFirstIndustry(){
        try {
            //创建json对象
            JSONObject json = new JSONObject();
            //填入具体数值
            json.put("level",1);//数字类型的
            OkLogger.e(TAG,"==获取一级行业信息请求=="+json);
            //填入具体url
            OkGo.<String>post("https://api.payments.example/industry/Get_Industry_List_By_Level").tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading view is hidden on every reply, before the body is
                            // parsed, whatever the outcome.
                            hideLoadingView();
                            String data = response.body();
                            OkLogger.e(TAG,"==获取一级行业信息成功返回=="+data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A reply without a success key, or with one org.json cannot read
                                // as a boolean, throws here and falls through to the catch, which
                                // shows the exception text in the error dialog.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success){
                                    // If success is true but this array is missing, getJSONArray
                                    // throws and the same catch handles it, leaving the list
                                    // unchanged.
                                    JSONArray jsonArray = jsonObject.getJSONArray("industrys");

                                    for (int i = 0; i <jsonArray.length() ; i++) {
                                        IndustryTypeBean industryTypeBean = new IndustryTypeBean();
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // The language setting is read again for every entry, with
                                        // English as the default; only the exact value English
                                        // selects en_name, and any other stored value selects
                                        // name.
                                        String language = (String)SPUtils.get(IndustryTypeActivity.this,"language","English");
                                        if (language.equals("English")){
                                            industryTypeBean.setName(object.getString("en_name"));
                                        }else {
                                            industryTypeBean.setName(object.getString("name"));
                                        }
                                        // An entry missing a key it needs throws mid-loop, so the
                                        // entries before it stay in the list while it and the rest
                                        // are dropped.
                                        industryTypeBean.setId(object.getString("id"));
                                        firstIndustryList.add(industryTypeBean);
                                    }
                                }else {
                                    //获取里面的消息提示
                                    String msg = jsonObject.getString("msg");
                                    //如果失败就给提示
                                    OmipayUtils.showCustomDialog(IndustryTypeActivity.this,SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.get_industry_failure),
                                            msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // Dismissing the dialog is all the confirm button
                                                    // does; the list keeps whatever it held before this
                                                    // reply.
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            },null);
                                }
                            } catch (JSONException e) {
                                // Parse failures are reported with the raw exception message, not
                                // with a message from the server.
                                e.printStackTrace();
                                OkLogger.e(TAG,"==获取一级行业信息成功返回处理数据错误=="+e.getMessage());
                                OmipayUtils.showCustomDialog(IndustryTypeActivity.this,SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_industry_failure),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        },null);
                            }

                        }
                        @Override
                        public void onError(Response<String> response) {
                            // Transport or HTTP failures skip parsing entirely; handleError
                            // receives the whole response to build its dialog, and none of the
                            // lists is touched.
                            hideLoadingView();
                            OkLogger.e(TAG,"==获取一级行业信息失败返回=="+response.getException().getMessage());
                            OmipayUtils.handleError(IndustryTypeActivity.this,response,
                                    getString(R.string.get_industry_failure),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    },null);
                        }
                    });
        } catch (JSONException e) {
            // Only the put on the request object can throw this checked exception; in that case
            // the request is never sent and nothing is shown to the user.
            e.printStackTrace();
        }
    }


    /**
     * Loads the children of a first-level industry. The caller empties the list before the
     * request, so on failure it stays empty.
     */
    private void getSecondIndustry(String parentId){
        // Posts the chosen first-level id as parent_id and fills the second-level list from the
        // reply.
        try {
            //创建json对象
            JSONObject json = new JSONObject();
            //填入具体数值
            json.put("parent_id",parentId);
            OkLogger.e(TAG,"==获取子行业信息请求=="+json);
            //填入具体url
            OkGo.<String>post("https://api.payments.example/industry/Get_Industry_List_By_Parent").tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            String data = response.body();
                            OkLogger.e(TAG,"==获取子行业信息成功返回=="+data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success){
                                    // Clearing here as well drops anything an earlier reply added.
                                    secondIndustryList.clear();
                                    JSONArray jsonArray = jsonObject.getJSONArray("industrys");

                                    for (int i = 0; i <jsonArray.length() ; i++) {
                                        IndustryTypeBean industryTypeBean = new IndustryTypeBean();
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // Same language rule as the first level, read again per
                                        // entry.
                                        String language = (String)SPUtils.get(IndustryTypeActivity.this,"language","English");
                                        if (language.equals("English")){
                                            industryTypeBean.setName(object.getString("en_name"));
                                        }else {
                                            industryTypeBean.setName(object.getString("name"));
                                        }
                                        industryTypeBean.setId(object.getString("id"));
                                        // Second-level entries carry only a name and an id; no MCC
                                        // is read at this level.
                                        secondIndustryList.add(industryTypeBean);
                                    }
                                }else {
                                    //获取里面的消息提示
                                    String msg = jsonObject.getString("msg");
                                    //如果失败就给提示
                                    OmipayUtils.showCustomDialog(IndustryTypeActivity.this,SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.get_industry_failure),
                                            msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            },null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG,"==获取子行业信息成功返回处理数据错误=="+e.getMessage());
                                OmipayUtils.showCustomDialog(IndustryTypeActivity.this,SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_industry_failure),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        },null);
                            }

                        }
                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            OkLogger.e(TAG,"==获取子行业信息失败返回=="+response.getException().getMessage());
                            OmipayUtils.handleError(IndustryTypeActivity.this,response,
                                    getString(R.string.get_industry_failure),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    },null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same endpoint and request shape as the second level, with the chosen second-level
     * id as parent_id; entries at this level also carry an MCC code.
     */
    private void getThirdIndustry(String parentId){
        try {
            //创建json对象
            JSONObject json = new JSONObject();
            //填入具体数值
            json.put("parent_id",parentId);
            OkLogger.e(TAG,"==获取三级行业信息请求=="+json);
            //填入具体url
            OkGo.<String>post("https://api.payments.example/industry/Get_Industry_List_By_Parent").tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            String data = response.body();
                            OkLogger.e(TAG,"==获取三级行业信息成功返回=="+data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success){
                                    // Clearing before refilling makes a reply for a new
                                    // second-level choice replace, not extend, the options left
                                    // from an earlier one.
                                    thirdIndustryList.clear();
                                    JSONArray jsonArray = jsonObject.getJSONArray("industrys");

                                    for (int i = 0; i <jsonArray.length() ; i++) {
                                        IndustryTypeBean industryTypeBean = new IndustryTypeBean();
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String language = (String)SPUtils.get(IndustryTypeActivity.this,"language","English");
                                        if (language.equals("English")){
                                            industryTypeBean.setName(object.getString("en_name"));
                                        }else {
                                            industryTypeBean.setName(object.getString("name"));
                                        }
                                        industryTypeBean.setId(object.getString("id"));
                                        // The MCC code comes from the alipay_mcc_code key; an
                                        // entry without it throws and stops the loop, leaving only
                                        // the entries before it.
                                        industryTypeBean.setMcc_code(object.getString("alipay_mcc_code"));
                                        thirdIndustryList.add(industryTypeBean);
                                    }
                                }else {
                                    //获取里面的消息提示
                                    String msg = jsonObject.getString("msg");
                                    //如果失败就给提示
                                    OmipayUtils.showCustomDialog(IndustryTypeActivity.this,SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.get_industry_failure),
                                            msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            },null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG,"==获取三级行业信息成功返回处理数据错误=="+e.getMessage());
                                OmipayUtils.showCustomDialog(IndustryTypeActivity.this,SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_industry_failure),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        },null);
                            }

                        }
                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            OkLogger.e(TAG,"==获取三级行业信息失败返回=="+response.getException().getMessage());
                            OmipayUtils.handleError(IndustryTypeActivity.this,response,
                                    getString(R.string.get_industry_failure),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    },null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The names are rebuilt every time the picker opens, so the wheel reflects the list as it
     * stands at that moment.
     */
    private void showFirstIndustryDialog() {
        List<String> firstIndustryNameList = new ArrayList<>();
        for (int i = 0; i <firstIndustryList.size() ; i++) {
            firstIndustryNameList.add(firstIndustryList.get(i).getName());
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(IndustryTypeActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3,
                                                View v) {
                        // Guards the index because the wheel can be confirmed while its list is
                        // empty, or the list can change between opening and confirming when a
                        // reply arrives.
                        if (options1 < 0 || options1 >= firstIndustryList.size()) return;
                        selectFirstIndustryTypeBean =  firstIndustryList.get(options1);
                        OkLogger.e(TAG,"选中的position=="+options1+"==选中的行业=="+selectFirstIndustryTypeBean.getName());
                        // Marks the first level as chosen and shows its name in the darker text
                        // color.
                        tvIndustryTypePrimaryTitle.setVisibility(View.VISIBLE);
                        tvIndustryTypePrimary.setText(selectFirstIndustryTypeBean.getName());
                        tvIndustryTypePrimary.setTextColor(getColor(R.color.color_333333));
                        // Re-picking the first level invalidates both lower levels: their titles
                        // are hidden and their labels go back to the placeholder text in the
                        // lighter color, so save and the MCC row refuse until they are picked
                        // again.
                        tvIndustryTypeSecondTitle.setVisibility(View.INVISIBLE);
                        tvIndustryTypeSecond.setText(getString(R.string.subcategory));
                        tvIndustryTypeSecond.setTextColor(getColor(R.color.color_999999));
                        tvIndustryTypeMccTitle.setVisibility(View.INVISIBLE);
                        tvIndustryTypeMcc.setText(getString(R.string.mcc_code));
                        tvIndustryTypeMcc.setTextColor(getColor(R.color.color_999999));
                        // The lower lists are emptied now and refilled when this reply succeeds.
                        secondIndustryList.clear();
                        thirdIndustryList.clear();
                        // Uses the bean just stored, so the children requested belong to the item
                        // now shown in the label.
                        getSecondIndustry(selectFirstIndustryTypeBean.getId());
                    }
                })
                .setSubmitText(getString(R.string.pay_complete))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.select_industry_type))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextXOffset(20,20,20)//设置options1 options2 options3水平偏移左移默认为0
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项
                .build();
        // Only the first list is passed and the other two are null, giving a single-column wheel
        // in which only options1 carries a meaningful index.
        pvOptions.setPicker(firstIndustryNameList,null,null);
        pvOptions.show();
    }

    /**
     * Same picker setup as the first level, over the second-level list.
     */
    private void showSecondIndustryDialog() {
        List<String> secondIndustryNameList = new ArrayList<>();
        for (int i = 0; i <secondIndustryList.size() ; i++) {
            secondIndustryNameList.add(secondIndustryList.get(i).getName());
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(IndustryTypeActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3,
                                                View v) {
                        // Same index guard as the first-level picker, against the second-level
                        // list.
                        if (options1 < 0 || options1 >= secondIndustryList.size()) return;
                        selectSecondIndustryTypeBean =  secondIndustryList.get(options1);
                        OkLogger.e(TAG,"选中的position=="+options1+"==选中的子行业=="+selectSecondIndustryTypeBean.getName());
                        // Showing this title is what unlocks the MCC row and passes the second
                        // check on save.
                        tvIndustryTypeSecondTitle.setVisibility(View.VISIBLE);
                        tvIndustryTypeSecond.setText(selectSecondIndustryTypeBean.getName());
                        tvIndustryTypeSecond.setTextColor(getColor(R.color.color_333333));
                        // Re-picking the second level invalidates only the MCC choice; the first
                        // level's title and label are left as they are.
                        tvIndustryTypeMccTitle.setVisibility(View.INVISIBLE);
                        tvIndustryTypeMcc.setText(getString(R.string.mcc_code));
                        tvIndustryTypeMcc.setTextColor(getColor(R.color.color_999999));
                        // The third-level list is emptied now and refilled when this reply succeeds.
                        thirdIndustryList.clear();
                        // Requests the children of the item just confirmed, which fill the
                        // third-level list when the reply succeeds.
                        getThirdIndustry(selectSecondIndustryTypeBean.getId());
                    }
                })
                .setSubmitText(getString(R.string.pay_complete))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.select_industry_type))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextXOffset(20,20,20)//设置options1 options2 options3水平偏移左移默认为0
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项
                .build();
        pvOptions.setPicker(secondIndustryNameList,null,null);
        pvOptions.show();
    }

    /**
     * Last level of the chain, so confirming here makes no request and only updates the MCC label.
     */
    private void showThirdIndustryDialog() {
        List<String> thirdIndustryNameList = new ArrayList<>();
                for (int i = 0; i <thirdIndustryList.size() ; i++) {
                    thirdIndustryNameList.add(thirdIndustryList.get(i).getName());
                }
                //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(IndustryTypeActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3,
                                                View v) {
                        // Same index guard, against the third-level list.
                        if (options1 < 0 || options1 >= thirdIndustryList.size()) return;
                        selectThirdIndustryTypeBean =  thirdIndustryList.get(options1);
                        OkLogger.e(TAG,"选中的position=="+options1+"==选中的三级行业=="+selectThirdIndustryTypeBean.getName());
                        // The MCC title becoming visible is the last condition the save button
                        // checks.
                        tvIndustryTypeMccTitle.setVisibility(View.VISIBLE);
                        // Code first, then one space, then the name; for example code 1234 with
                        // name Retail shows "1234 Retail", and that whole text is what save
                        // returns as the MCC extra.
                        tvIndustryTypeMcc.setText(selectThirdIndustryTypeBean.getMcc_code()+" " +selectThirdIndustryTypeBean.getName());
                        tvIndustryTypeMcc.setTextColor(getColor(R.color.color_333333));
                    }
                })
                .setSubmitText(getString(R.string.pay_complete))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.select_industry_type))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextXOffset(20,20,20)//设置options1 options2 options3水平偏移左移默认为0
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项
                .build();
        // The MCC row's checks ensure this opens only after a second-level choice, but its list
        // can still be empty if that reply failed or has not arrived.
        pvOptions.setPicker(thirdIndustryNameList,null,null);
        pvOptions.show();
    }
}
