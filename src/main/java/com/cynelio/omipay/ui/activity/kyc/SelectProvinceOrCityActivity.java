/*
 * Lets the user pick a province (Type 1) or a city (Type 2) from a searchable list and returns the
 * choice to the calling screen. The entries either arrive ready-made in intent extras when
 * IsSearchBank is set, or are fetched by country id in getAreaData. getAreaData fills
 * list_Province_or_city as the full search source, list as the visible adapter data and list_Area
 * with each region and its cities. Typing refilters list from list_Province_or_city and colors the
 * typed text, and tapping a row saves the bean in SPUtils and finishes with RESULT_OK. initUI must
 * run before initData, because mType and the adapter are set there.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.ProvinceCityBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectProvinceOrCityActivity extends BaseActivity {
	
	@BindView(R.id.cet_select_province_city)
	EditText cetSelectProvinceCity;
	@BindView(R.id.til_select_province_city)
	TextInputLayout tilSelectProvinceCity;
	@BindView(R.id.toolbar_select_province_city)
	Toolbar toolbarSelectProvinceCity;
	@BindView(R.id.lv_select_province_city)
	ListView lvSelectProvinceCity;
	/**
	 * Built in initUI, so anything that calls notifyDataSetChanged needs initUI to have run first.
	 */
	private CommonAdapter commonAdapter;
	/**
	 * Visible rows, which convertPosition reads by position; showListview and getAreaData refill
	 * it in place rather than replacing the object.
	 */
	private List<ChinaProvinceBean> list = new ArrayList<>();
	/**
	 * Scratch buffer for the matches in showListview, cleared on every keystroke.
	 */
	private List<ChinaProvinceBean> list_Search = new ArrayList<>();
	/**
	 * Full unfiltered source for the search; rows reach the screen only after being copied into
	 * list.
	 */
	private List<ChinaProvinceBean> list_Province_or_city = new ArrayList<>();
	/**
	 * Last search text, read by convertPosition to color matching characters; empty until the user
	 * types.
	 */
	private String currentInputStr = "";
	/**
	 * Read from the Type extra in initUI, defaulting to 1; getAreaData treats any value other than
	 * 1 like the city case.
	 */
	private int mType;
	//1代表省  2代表市
	//传递进来省的数据
	private ChinaProvinceBean selectChinaProvinceBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the four @BindView fields through SelectProvinceOrCityActivity_ViewBinding,
		// searching this window's decor view; before this call those fields are null.
		ButterKnife.bind(this);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_select_province_or_city;
	}
	
	@Override
	public void initUI() {
		SetStatusBarColor(R.color.white);
		hideToolBar();
		// mType must be set before the adapter and initEdittext below, and before initData, which
		// branches on it.
		mType = getIntent().getIntExtra("Type", 1);
		
		toolbarSelectProvinceCity.setTitle(getString(R.string.address));
		toolbarSelectProvinceCity.setTitleTextAppearance(this, R.style.ToolbarCollapsedStyle);
		toolbarSelectProvinceCity.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAfterTransition();
			}
		});
		
		// Each row shows the item's name with every exact, case-sensitive occurrence of
		// currentInputStr colored; Pattern.quote makes characters such as '.' or '(' in the search
		// text match literally instead of acting as regex syntax.
		commonAdapter = new CommonAdapter(this, list, R.layout.item_pop_list) {
			@Override
			public void convertPosition(ViewHolder holder, Object item, int position) {
				super.convertPosition(holder, item, position);
				// provinceBean is captured when the row is bound, so a click returns the item this
				// view held at its last bind.
				ChinaProvinceBean provinceBean = list.get(position);
				String mText = list.get(position).getName();
				
				String highlightText = currentInputStr;//被特殊颜色显示的字符
				SpannableString spannableString = new SpannableString(mText);
				//得到正则表达式的格式
				Pattern pattern = Pattern.compile(Pattern.quote(highlightText));
				//允许按照正则表达式核实文本
				Matcher matcher = pattern.matcher(mText);
				while (matcher.find()) {
					//返回在原始输入序列里被特殊颜色显示的字符段第一个字符的位置
					int start = matcher.start();
					int end = matcher.end();
					//设置指定区域字体颜色
					spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				holder.setText(R.id.tv_item_pop_list, spannableString);
				holder.setOnClickListener(R.id.tv_item_pop_list, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The result reuses the intent that started this activity, so its original
						// extras go back to the caller along with Data and Type.
						Intent intent = getIntent();
						SPUtils.putBean(SelectProvinceOrCityActivity.this, "ChinaProvinceBean", provinceBean);
						intent.putExtra("Data", provinceBean);
						intent.putExtra("Type", mType);
						// A province pick also saves the matching list_Area entry, which carries
						// that province's cities; the scan keeps the last region whose id equals
						// the picked one and falls back to index 0 when none matches.
						if (mType == 1 && !list_Area.isEmpty()) {
							//选择省要把市区相关数据传递过去
							int index = 0;
							for (int i = 0; i < list_Area.size(); i++) {
								ProvinceCityBean provinceCityBean = list_Area.get(i);
								if (provinceBean.getId().equals(provinceCityBean.getId())) {
									index = i;
								}
							}
							SPUtils.putBean(SelectProvinceOrCityActivity.this, "ProvinceCityBean", list_Area.get(index));
						}
						setResult(RESULT_OK, intent);
						finishAfterTransition();
					}
				});
			}
		};
		lvSelectProvinceCity.setAdapter(commonAdapter);
		initEdittext();
	}
	
	
	@Override
	public void initData() {
		// With IsSearchBank no request is made, and list stays empty until the user types, since
		// only showListview copies from list_Province_or_city; an mType other than 1 or 2 leaves
		// the source empty.
		boolean isSearchBank = getIntent().getBooleanExtra("IsSearchBank", false);
		if (isSearchBank) {
			hideLoadingView();
			//搜索
			switch (mType) {
				case 1:
					list_Province_or_city = (List<ChinaProvinceBean>) getIntent().getSerializableExtra("Province");
					break;
				case 2:
					list_Province_or_city = (List<ChinaProvinceBean>) getIntent().getSerializableExtra("City");
					break;
			}
		} else {
			// CountryType defaults to 1 and is sent as country_id; getAreaData shows city codes as
			// names in English when it is 2.
			int countryType = getIntent().getIntExtra("CountryType", 1);
			selectChinaProvinceBean = (ChinaProvinceBean) getIntent().getSerializableExtra("ChinaProvinceBean");
			getAreaData(String.valueOf(countryType));
		}
		
	}
	
	private void initEdittext() {
		// Focuses the search box at once so typing starts without a tap.
		cetSelectProvinceCity.setFocusable(true);
		cetSelectProvinceCity.setFocusableInTouchMode(true);
		cetSelectProvinceCity.requestFocus();
		
		switch (mType) {
			case 1:
				tilSelectProvinceCity.setHint(getString(R.string.province_state));
				break;
			case 2:
				tilSelectProvinceCity.setHint(getString(R.string.city));
				break;
		}
		
		cetSelectProvinceCity.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Stored before refiltering so the rows rebound by notifyDataSetChanged already
				// color the new text.
				currentInputStr = s.toString();
				OkLogger.e(TAG, "==currentInputStr==" + currentInputStr);
				showListview(s.toString());
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
	}
	
	/**
	 * Rebuilds list from list_Province_or_city, keeping names that contain the input regardless of
	 * case; an empty input keeps every item, since every string contains the empty string.
	 * Example: with Anhui, Hebei and Henan loaded, typing "HE" is lowercased to "he" and leaves
	 * Hebei and Henan.
	 */
	private void showListview(String string) {
		// list is loaded with the full source, filtered into list_Search, then refilled from
		// list_Search, so it ends holding only the matches.
		list.clear();
		list_Search.clear();
		for (int i = 0; i < list_Province_or_city.size(); i++) {
			ChinaProvinceBean chinaProvinceBean = list_Province_or_city.get(i);
			list.add(chinaProvinceBean);
		}
		
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getName().toLowerCase().contains(string.toLowerCase())) {
				list_Search.add(list.get(i));
			}
		}
		
		list.clear();
		for (int i = 0; i < list_Search.size(); i++) {
			ChinaProvinceBean chinaProvinceBean = list_Search.get(i);
			list.add(chinaProvinceBean);
		}
		
		commonAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * One entry per region from the getAreaData response, each with its city list; the row click
	 * looks up the chosen province here.
	 */
	private List<ProvinceCityBean> list_Area = new ArrayList<>();
	
	/**
	 * Posts {"country_id": countryId} and, on success, builds the province or city rows for mType
	 * from the regions array in two passes.
	 */
	private void getAreaData(String countryId) {
		
		try {
			JSONObject params = new JSONObject();
			params.put("country_id", countryId);
			OkLogger.e(TAG, "==获取省市区信息请求==" + params);
			OkGo.getInstance().getCommonHeaders();
			// The saved language picks both the Accept-Language header and whether en_name or name
			// is shown; any value other than English counts as Chinese.
			String language = (String) SPUtils.get(this, "language", "English");
			if (language.equals("English")) {
				// setAcceptLanguage is a static setter on HttpHeaders, not a header on this
				// request alone.
				HttpHeaders.setAcceptLanguage("en-US");
			} else {
				HttpHeaders.setAcceptLanguage("zh-CN");
			}
			OkGo.<String>post("https://g.region-api.example/region/Get_Region_List_By_Country_Id")
					.tag(this)
					.upJson(params)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							// Every outcome hides the loading view first: success, server failure
							// and network error alike.
							hideLoadingView();
							String responseBody = response.body();
							OkLogger.e(TAG, "==获取省市区信息成功返回==" + responseBody);
							try {
								JSONObject jsonObject = new JSONObject(responseBody);
								// getBoolean throws JSONException when success is missing, which
								// lands in the catch below and shows the error dialog.
								Boolean success = jsonObject.getBoolean("success");
								if (success) {
									JSONArray jsonArray = jsonObject.getJSONArray("regions");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject provinceObject = jsonArray.getJSONObject(i);
										//省
										ChinaProvinceBean chinaProvinceBean = new ChinaProvinceBean();
										ProvinceCityBean provinceCityBean = new ProvinceCityBean();
										// Each region becomes two beans sharing id, code and name:
										// a ChinaProvinceBean for the list and a ProvinceCityBean
										// that also keeps parent_id and the cities for list_Area.
										String provinceId = provinceObject.getString("id");
										chinaProvinceBean.setId(provinceId);
										provinceCityBean.setId(provinceId);
										
										String parentId = provinceObject.getString("parent_id");
										provinceCityBean.setParent_id(parentId);
										
										String provinceCode = provinceObject.getString("code");
										chinaProvinceBean.setCode(provinceCode);
										provinceCityBean.setCode(provinceCode);
										
										if (language.equals("English")) {
											String string = provinceObject.getString("en_name");
											chinaProvinceBean.setName(string);
											provinceCityBean.setName(string);
										} else {
											String string = provinceObject.getString("name");
											chinaProvinceBean.setName(string);
											provinceCityBean.setName(string);
										}
										
										// Only the province screen lists regions here; the city
										// screen fills its source in the second pass below.
										if (mType == 1) {
											list_Province_or_city.add(chinaProvinceBean);
										}
										
										// This local list shadows the field of the same name until
										// the end of this region's iteration; after the loop, list
										// is the adapter's list again.
										List<ChinaProvinceBean> list = new ArrayList<>();
										//市区
										JSONArray jsonArray1 = provinceObject.getJSONArray("citys");
										for (int j = 0; j < jsonArray1.length(); j++) {
											JSONObject cityObject = jsonArray1.getJSONObject(j);
											ChinaProvinceBean chinaProvinceBean1 = new ChinaProvinceBean();
											chinaProvinceBean1.setId(cityObject.getString("id"));
											chinaProvinceBean1.setParent_id(Integer.parseInt(cityObject.getString("parent_id")));
											
											// For country id 2 the city code is stored and, in
											// English, also used as the name; for other countries
											// only the name is set and setCode is not called.
											if (2 == Integer.valueOf(countryId)) {
												String name = cityObject.getString("name");
												String code = cityObject.getString("code");
												if (language.equals("English")) {
													chinaProvinceBean1.setName(code);
													chinaProvinceBean1.setCode(code);
												} else {
													chinaProvinceBean1.setName(name);
													chinaProvinceBean1.setCode(code);
												}
											} else {
												String s = cityObject.getString("name");
												chinaProvinceBean1.setName(s);
											}
											list.add(chinaProvinceBean1);
											// setList runs for each city with the same list
											// object, so the region ends up holding all of its
											// cities; a region with no cities never has setList
											// called.
											provinceCityBean.setList(list);
										}
										list_Area.add(provinceCityBean);
									}
									
									OkLogger.e(TAG, "==list_Area==" + list_Area.size());
									// The second pass fills the visible list: for Type 1 a copy of
									// each region, otherwise cities, either of every region or
									// only of the region whose id equals the SelectProvinceId
									// extra.
									for (int i = 0; i < list_Area.size(); i++) {
										ProvinceCityBean provinceCityBean = list_Area.get(i);
										if (mType == 1) {
											ChinaProvinceBean chinaProvinceBean1 = new ChinaProvinceBean();
											chinaProvinceBean1.setId(provinceCityBean.getId());
											chinaProvinceBean1.setName(provinceCityBean.getName());
											chinaProvinceBean1.setCode(provinceCityBean.getCode());
											list.add(chinaProvinceBean1);
										} else {
											//获取省id
											String SelectProvinceId = getIntent().getStringExtra("SelectProvinceId");
											//如果选取的省id为空
											if (TextUtils.isEmpty(SelectProvinceId)) {
												// In this branch each city takes its province's
												// code, while the branch below keeps the city's own
												// code.
												List<ChinaProvinceBean> chinaProvinceBeanList = provinceCityBean.getList();
												for (int j = 0; j < chinaProvinceBeanList.size(); j++) {
													ChinaProvinceBean chinaProvinceBean = chinaProvinceBeanList.get(j);
													ChinaProvinceBean chinaProvinceBean1 = new ChinaProvinceBean();
													chinaProvinceBean1.setId(chinaProvinceBean.getId());
													chinaProvinceBean1.setName(chinaProvinceBean.getName());
													chinaProvinceBean1.setParent_id(chinaProvinceBean.getParent_id());
													chinaProvinceBean1.setCode(provinceCityBean.getCode());
													list.add(chinaProvinceBean1);
													list_Province_or_city.add(chinaProvinceBean1);
												}
											} else {
												if (SelectProvinceId.equals(provinceCityBean.getId())) {
													List<ChinaProvinceBean> chinaProvinceBeanList = provinceCityBean.getList();
													for (int j = 0; j < chinaProvinceBeanList.size(); j++) {
														ChinaProvinceBean chinaProvinceBean = chinaProvinceBeanList.get(j);
														ChinaProvinceBean chinaProvinceBean1 = new ChinaProvinceBean();
														chinaProvinceBean1.setId(chinaProvinceBean.getId());
														chinaProvinceBean1.setName(chinaProvinceBean.getName());
														chinaProvinceBean1.setParent_id(chinaProvinceBean.getParent_id());
														chinaProvinceBean1.setCode(chinaProvinceBean.getCode());
														list.add(chinaProvinceBean1);
														list_Province_or_city.add(chinaProvinceBean1);
													}
												}
											}
										}
									}
									// One refresh after both passes; later searches refilter from
									// list_Province_or_city.
									commonAdapter.notifyDataSetChanged();
								} else {
									// A false success shows the server's msg text in an error
									// dialog and adds nothing to the lists.
									String msg = jsonObject.getString("msg");
									OmipayUtils.showCustomDialog(SelectProvinceOrCityActivity.this, SweetAlertDialog.ERROR_TYPE,
											getString(R.string.get_cn_area_failed), msg
											,
											new SweetAlertDialog.OnSweetClickListener() {
												@Override
												public void onClick(SweetAlertDialog sweetAlertDialog) {
													sweetAlertDialog.dismissWithAnimation();
												}
											}, null);
								}
								
							} catch (JSONException e) {
								// A parse error part-way may leave earlier regions already added
								// to the lists without a refresh on screen.
								e.printStackTrace();
								OkLogger.e(TAG, "==获取省市区信息成功返回处理数据错误==" + e.getMessage());
								OmipayUtils.showCustomDialog(SelectProvinceOrCityActivity.this, SweetAlertDialog.ERROR_TYPE,
										getString(R.string.get_cn_area_failed),
										e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
											@Override
											public void onClick(SweetAlertDialog sweetAlertDialog) {
												sweetAlertDialog.dismissWithAnimation();
											}
										}, null);
							}
							
						}
						
						@Override
						public void onError(Response<String> response) {
							hideLoadingView();
							OkLogger.e(TAG, "==获取省市区信息失败返回==" + response.getException().getMessage());
							// Network or HTTP failure; the dialog goes through
							// OmipayUtils.handleError with the same title as the other failure
							// paths.
							OmipayUtils.handleError(SelectProvinceOrCityActivity.this, response, getString(R.string.get_cn_area_failed),
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sweetAlertDialog) {
											sweetAlertDialog.dismissWithAnimation();
										}
									}, null);
						}
					});
			
		} catch (JSONException e) {
			// params.put is the only call in this try that declares JSONException, so the request
			// was never sent and the loading view is hidden here.
			e.printStackTrace();
			hideLoadingView();
		}
		
	}
	
	
}
