/*
 * Shows the transactions of one day in a paged list loaded from the server. A refresh resets
 * pageIndex to 1 and empties transactionList, and SpringView's load-more asks for the next page.
 * Each successful response is flattened into list_Page_Transaction, appended to transactionList
 * (the same list the adapter shows), and then pageIndex moves forward. The list header is row 0,
 * so taps use position minus one and open a payment or refund detail screen depending on the row's
 * turnover type. The swipe spinner and the SpringView footer are both finished from the response
 * callbacks.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.AllTransactionAdapter;
import com.cynelio.omipay.base.BaseActivityFour;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取每日交易记录
 */

public class DailyTransactionRecordActivity extends BaseActivityFour implements SwipeRefreshLayout.OnRefreshListener {


	/**
	 * These views are filled by ButterKnife.bind in onCreate.
	 */
	@BindView(R.id.lv_daily_transaction_record)
	ListView lvDailyTransactionRecord;
	@BindView(R.id.springview_daily_transaction_record)
	SpringView springviewDailyTransactionRecord;
	@BindView(R.id.tv_daily_transaction_record_empty)
	TextView tvDailyTransactionRecordEmpty;

	/**
	 * transactionList is the adapter's backing list; list_Page_Transaction buffers one response's
	 * rows and is emptied after each response.
	 */
	private AllTransactionAdapter allTransactionAdapter;
	private List<TransactionRecordBean> transactionList, list_Page_Transaction;

	/**
	 * 1-based page number sent with the next request: reset by loadData and incremented only after
	 * a successful response.
	 */
	private int pageIndex = 1;
	/**
	 * Day taken from the "time" extra and sent as both begin_time and end_time, so the request
	 * covers that single day.
	 */
	private String currentTime;

	/**
	 * True while the whole list is empty; it suppresses the "no more data" snackbar in that state.
	 */
	private boolean isShowNull = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_daily_transaction_record;
	}

	@Override
	public void initUI() {
		SetStatusBarColor(R.color.white);
		initSpringView();
		srl_base_four.setOnRefreshListener(this);
		// Posted so the spinner is turned on after the layout is attached, where setRefreshing
		// takes visible effect.
		srl_base_four.post(new Runnable() {
			@Override
			public void run() {
				srl_base_four.setRefreshing(true);
			}
		});
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		currentTime = intent.getStringExtra("time");
		transactionList = new ArrayList<>();
		list_Page_Transaction = new ArrayList<>();
		// The inflated header becomes list position 0, and its time row is hidden on this screen.
		final View headView = View.inflate(this, R.layout.layout_head_all_transaction, null);
		final TextView tv_transaction_record_title = (TextView) headView.findViewById(R.id.tv_transaction_record_title);
		FrameLayout fl_head_transaction_record_time = (FrameLayout) headView.findViewById(R.id.fl_head_transaction_record_time);
		fl_head_transaction_record_time.setVisibility(View.GONE);
		lvDailyTransactionRecord.addHeaderView(headView);
		// The adapter receives the transactionList instance itself, so clear/addAll followed by
		// notify updates the screen.
		allTransactionAdapter = new AllTransactionAdapter(this, transactionList, R.layout.item_all_transaction);
		lvDailyTransactionRecord.setAdapter(allTransactionAdapter);
		//ListView的ItemClick监听
		lvDailyTransactionRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Position 0 is the header view, which has no transaction behind it.
				if (position == 0) {
					return;
				}

				// Positions count the header, so a tap on position 3 reads transactionList index
				// 2.
				TransactionRecordBean transactionRecordBean = transactionList.get(position - 1);
				int turnover_type = transactionRecordBean.getTurnover_type();
				// Turnover types other than these two constants ignore the tap.
				switch (turnover_type) {
					case Constants.Account_Type_Pay:
						Intent intent_Transaction = new Intent(DailyTransactionRecordActivity.this, TransactionDetailsActivity.class);
						// The whole bean travels in the Intent, so TransactionRecordBean must be
						// Serializable or Parcelable.
						intent_Transaction.putExtra("TransactionBean", transactionRecordBean);
						startActivity(intent_Transaction);
						break;
					case Constants.Account_Type_Refund:
						Intent intent_Refunds = new Intent(DailyTransactionRecordActivity.this, RefundsDetailsActivity.class);
						// A refund detail receives only the source id, not the bean.
						intent_Refunds.putExtra("RefundId", transactionRecordBean.getSource_id());
						startActivity(intent_Refunds);
						break;
				}
			}
		});

		lvDailyTransactionRecord.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
				// Once the header has scrolled more than 120 px out of view (for example top =
				// -150 gives 150 > 120), its title is hidden and shown in the top bar instead.
				if (Math.abs(headView.getTop()) > 120) {
					tv_transaction_record_title.setVisibility(View.INVISIBLE);
					setTopTitleVisibility(getString(R.string.tran_record));
				} else {
					tv_transaction_record_title.setVisibility(View.VISIBLE);
					setTopTitleInvisibility();
				}
				// Swipe-to-refresh is enabled only while the first row sits exactly at the top, so
				// scrolling back up mid-list does not start a refresh. When row 0 is not visible,
				// the last enabled state stays as it was.
				if (firstVisibleItem == 0) {
					View firstVisibleItemView = lvDailyTransactionRecord.getChildAt(0);
					if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
						//启用下拉刷新
						srl_base_four.setEnabled(true);
					} else {
						//禁用下拉刷新
						srl_base_four.setEnabled(false);
					}
				}
			}
		});
	}

	@Override
	protected void loadData() {
		// A refresh starts again from page 1 with an empty list, and the adapter is told at once.
		pageIndex = 1;
		transactionList.clear();
		allTransactionAdapter.notifyDataSetHasChanged();
		getTransactionRecord();
	}

	private void initSpringView() {
		// FOLLOW mode moves the footer along with the list during a load-more pull.
		springviewDailyTransactionRecord.setType(SpringView.Type.FOLLOW);
		springviewDailyTransactionRecord.setListener(new SpringView.OnFreshListener() {
			// The top pull of SpringView does nothing here; refreshing goes through srl_base_four
			// and onRefresh.
			@Override
			public void onRefresh() {
			}

			// This needs no page change, because the last successful response already advanced
			// pageIndex to the next page.
			@Override
			public void onLoadmore() {
				getTransactionRecord();
			}

		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields to views in the activity's layout.
		ButterKnife.bind(this);
	}

	/**
	 * 获取每日交易记录
	 */
	private void getTransactionRecord() {
		// The token is read from preferences and defaults to an empty string when none is stored.
		String token = (String) SPUtils.get(this, "token", "");
		// The stored merchant supplies the merchant_id, so a MerchantBean must have been saved
		// earlier.
		MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(DailyTransactionRecordActivity.this, "MerchantBean");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("token", token);
			jsonObject.put("merchant_id", merchantBean.getId());
			jsonObject.put("begin_time", currentTime);
			jsonObject.put("end_time", currentTime);
			jsonObject.put("sort_type", 2);
			jsonObject.put("page_index", pageIndex);
			jsonObject.put("page_size", 10);

			//日志中不输出token
			JSONObject logObject = new JSONObject(jsonObject.toString());
			logObject.put("token", "***");
			OkLogger.e(TAG, "==获取交易记录请求json==" + logObject.toString());

			OkGo okGo = OkGo.getInstance();
			//获取当前应用语言
			String trimLanguage = (String) SPUtils.get(DailyTransactionRecordActivity.this, "language", "English");

			// Only the exact value "English" selects en-US; any other stored language sends zh-CN.
			// The value is set through a static setter, not on this request object.
			if (trimLanguage.equals("English")) {
				okGo.getCommonHeaders();
				HttpHeaders.setAcceptLanguage("en-US");
			} else {
				okGo.getCommonHeaders();
				HttpHeaders.setAcceptLanguage("zh-CN");
			}
			// Tagging with the activity lets its requests be cancelled by that tag.
			OkGo.<String>post("https://g.service-host.example/reportform/transactionlist_app_report").tag(this)
					.upJson(jsonObject)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							// The swipe spinner stops on every successful HTTP response, even when
							// the body reports a failure.
							if (srl_base_four.isRefreshing()) {
								srl_base_four.setRefreshing(false);
							}
							String onSuccessBody = response.body();
							OkLogger.e(TAG, "=======获取交易记录onSuccessBody========" + onSuccessBody);
							try {
								JSONObject jsonObject = new JSONObject(onSuccessBody);
								// Expected shape: data.daily.data is an array of groups, each with
								// a transactions array; all groups are flattened in order into the
								// page buffer.
								if (jsonObject.getBoolean("success")) {
									JSONObject json_data = jsonObject.getJSONObject("data");
									JSONObject json_daily = json_data.getJSONObject("daily");
									JSONArray json_array_datetime = json_daily.getJSONArray("data");
									for (int i = 0; i < json_array_datetime.length(); i++) {
										JSONObject jsonObject_dateTime = json_array_datetime.getJSONObject(i);
										JSONArray json_array_transactions = jsonObject_dateTime.getJSONArray("transactions");
										for (int j = 0; j < json_array_transactions.length(); j++) {
											TransactionRecordBean transactionRecordBean = new TransactionRecordBean();
											JSONObject jsonObject_transactions = json_array_transactions.getJSONObject(j);
											transactionRecordBean.setTransaction_id(jsonObject_transactions.getString("transaction_id"));
											transactionRecordBean.setTransaction_number(jsonObject_transactions.getString("transaction_number"));
											transactionRecordBean.setSource_id(jsonObject_transactions.getString("source_id"));
											transactionRecordBean.setBranch_name(jsonObject_transactions.getString("branch"));
											transactionRecordBean.setNote(jsonObject_transactions.getString("note"));
											transactionRecordBean.setCurrency(jsonObject_transactions.getString("currency"));
											transactionRecordBean.setTurnover_type(jsonObject_transactions.getInt("turnover_type"));
											// The double becomes text by concatenation, so 12.5
											// gives "12.5" and 10 gives "10.0".
											transactionRecordBean.setAmount(jsonObject_transactions.getDouble("amount") + "");
											transactionRecordBean.setTransaction_datetime(jsonObject_transactions.getString("transaction_datetime"));
											transactionRecordBean.setPayment_channel(jsonObject_transactions.getString("payment_channel"));
											transactionRecordBean.setPayment_channel_id(jsonObject_transactions.getString("payment_channel_id"));
											list_Page_Transaction.add(transactionRecordBean);
										}
									}
									// The page advances only after the whole page parsed, so a
									// parse failure makes the next load retry the same page.
									pageIndex++;
									transactionList.addAll(list_Page_Transaction);
									allTransactionAdapter.notifyDataSetHasChanged();

									// An empty overall list shows the empty text and turns off the
									// load-more footer; any rows turn the footer back on.
									if (transactionList.size() == 0) {
										isShowNull = true;
										tvDailyTransactionRecordEmpty.setVisibility(View.VISIBLE);
										springviewDailyTransactionRecord.setEnableFooter(false);
									} else {
										isShowNull = false;
										tvDailyTransactionRecordEmpty.setVisibility(View.GONE);
										springviewDailyTransactionRecord.setEnableFooter(true);
									}

									// An empty page while rows are already shown means the end was
									// reached: for example, page 3 returns nothing after 20 rows
									// are listed.
									if (list_Page_Transaction.size() == 0 && !isShowNull) {
										Snackbar.make(srl_base_four, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT)
												.show();
									}
									// Clearing the buffer keeps rows from being appended twice by
									// the next response.
									list_Page_Transaction.clear();
									springviewDailyTransactionRecord.onFinishFreshAndLoad();
								} else { //return_code: "RE_LOGIN"
									String msg = jsonObject.getString("msg");
									String return_code = jsonObject.getString("return_code");
									if (return_code.equals("RE_LOGIN")) {
										OmipayUtils.showCustomDialog(DailyTransactionRecordActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_tran_record_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
											@Override
											public void onClick(SweetAlertDialog sweetAlertDialog) {
												sweetAlertDialog.dismissWithAnimation();
												startActivity(new Intent(DailyTransactionRecordActivity.this, SplashActivity.class));
												finish();
											}
										}, null);
									} else {
										OmipayUtils.showCustomDialog(DailyTransactionRecordActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_tran_record_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
											@Override
											public void onClick(SweetAlertDialog sweetAlertDialog) {
												sweetAlertDialog.dismissWithAnimation();
												finish();
											}
										}, null);
									}
								}
							} catch (JSONException e) {
								// Rows buffered before the failure are dropped and transactionList
								// is left untouched, so nothing half-parsed is shown.
								e.printStackTrace();
								list_Page_Transaction.clear();
								springviewDailyTransactionRecord.onFinishFreshAndLoad();
							}
						}

						@Override
						public void onError(Response<String> response) {
							// A transport or HTTP error finishes both the spinner and the footer,
							// and its dialog only dismisses itself, so the activity stays open.
							if (srl_base_four.isRefreshing()) {
								srl_base_four.setRefreshing(false);
							}
							springviewDailyTransactionRecord.onFinishFreshAndLoad();
							String onErrorBody = response.body();
							OkLogger.e(TAG, "=======获取交易记录异常========" + onErrorBody);
							OmipayUtils.handleError(DailyTransactionRecordActivity.this, response, getString(R.string.get_tran_record_failed), new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									sweetAlertDialog.dismissWithAnimation();
								}
							}, null);
						}
					});
		} catch (JSONException e) {
			// If building the request JSON fails, no request is sent and only the swipe spinner is
			// stopped.
			e.printStackTrace();
			if (srl_base_four.isRefreshing()) {
				srl_base_four.setRefreshing(false);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Covers calls that do not come from a swipe gesture, then always reloads from page 1.
		if (!srl_base_four.isRefreshing()) {
			srl_base_four.setRefreshing(true);
		}
		loadData();
	}
}
