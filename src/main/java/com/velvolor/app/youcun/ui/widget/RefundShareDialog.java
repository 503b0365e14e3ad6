/*
 * Shows a modal refund dialog that states the order type and refund amount and lists one row per
 * split recipient, each with its split amount and an entered refund amount. The result is reported
 * through DialogOnclick. showRefundShare builds every view on each call and inflates the rows from
 * the bean's split list. The confirm handler later reads the rows back from addViewLayout by
 * position, so child i must match list entry i. On a partial refund, confirming validates each
 * entry, writes it into the split beans and checks the total against the refund fee or supplier
 * refund fee before onConfirm fires; a full refund confirms at once.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.DetailSplitListBean;
import com.velvolor.app.youcun.been.RefundShareBean;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.List;

public class RefundShareDialog {
	private Context context;
	private DialogOnclick listener;
	/**
	 * Set in showRefundShare and read again by the confirm handler, which writes the entered
	 * amounts into these entries.
	 */
	private List<DetailSplitListBean> detailList;

	public RefundShareDialog(Context context) {
		this.context = context;
	}

	public void showRefundShare(final RefundShareBean bean,String cancel,String sure) {
		// 创建一个对话框
		View v = LayoutInflater.from(context).inflate(R.layout.refund_share_dialog,null);

		final Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		dialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The later setCancelable(false) overrides the earlier true, so the back key does not
		// close the dialog and only the two buttons do.
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(v);

		final LinearLayout addViewLayout = (LinearLayout) v
				.findViewById(R.id.addViewLayout);
		TextView orderTypeTx = (TextView) v.findViewById(R.id.orderType);
		TextView refundAmountTx = (TextView) v
				.findViewById(R.id.refund_amount_Tx);
		TextView cancelTx = (TextView) v
				.findViewById(R.id.cancel);
		TextView sureTx = (TextView) v
				.findViewById(R.id.sure);

		// The three known order types pick the caption and the amount text; any other type leaves
		// both views with whatever the layout provides.
		if ("COMMON".equals(bean.getOrderType())) {
			orderTypeTx.setText("本订单为普通订单");
			if(bean!=null){
				// The line is built from three spans: the label and unit in colour 333 and the
				// amount in ff0101. setText starts it and append adds the rest, so each part keeps
				// its own colour.
				Spannable WordtoSpan = new SpannableString("退款金额：");
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.setText(WordtoSpan);

				WordtoSpan = new SpannableString(AppUtil.formatMoney(Double.valueOf(bean.getRefundFee())));
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_ff0101)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.append(WordtoSpan);

				WordtoSpan = new SpannableString("元");
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.append(WordtoSpan);
			}
		} else if ("DISTRIBUTION".equals(bean.getOrderType())) {
			orderTypeTx.setText("本订单为分销订单");
			if(bean!=null){
				// Same build as the COMMON branch, except the unit span also carries the supplier
				// refund fee, concatenated as-is without formatMoney.
				Spannable WordtoSpan = new SpannableString("退款金额：");
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.setText(WordtoSpan);

				WordtoSpan = new SpannableString(AppUtil.formatMoney(Double.valueOf(bean.getRefundFee())));
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_ff0101)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.append(WordtoSpan);

				WordtoSpan = new SpannableString("元(供应商"+bean.getSupplierRefundFee()+"元)");
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.append(WordtoSpan);
			}
		} else if ("GROUP_DISTRIBUTION".equals(bean.getOrderType())) {
			orderTypeTx.setText("本订单为拼团订单");
			if(bean!=null){
				Spannable WordtoSpan = new SpannableString("退款金额：");
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.setText(WordtoSpan);

				WordtoSpan = new SpannableString(AppUtil.formatMoney(Double.valueOf(bean.getRefundFee())));
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_ff0101)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.append(WordtoSpan);

				WordtoSpan = new SpannableString("元(供应商"+bean.getSupplierRefundFee()+"元)");
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_333)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				refundAmountTx.append(WordtoSpan);
			}
		}

		// Concatenating with "" turns a null label into the visible text "null".
		cancelTx.setText(""+cancel);
		sureTx.setText(""+sure);

		cancelTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Dismisses first, then notifies, so the listener runs with the dialog already
				// closed.
				dialog.dismiss();
				if (listener != null) {
					listener.onCancel();
				}
			}
		});

		detailList=bean.getDetailSplitList();
		MyLog.logWarning("myy", "==========dataList========="+detailList.size());



		// One inflated row per split entry, added in list order; the confirm handler relies on
		// that order to pair each row with detailList.get(i).
		for (int i=0;i<detailList.size();i++){
			View view = LayoutInflater.from(context).inflate(R.layout.refund_share_item,null);

			final TextView nameTx = (TextView) view.findViewById(R.id.nameTx);
			final TextView moneyTx = (TextView) view.findViewById(R.id.moneyTx);
			final EditText amountEdit = (EditText) view.findViewById(R.id.editETx);
			addViewLayout.addView(view);

			nameTx.setText(detailList.get(i).getSplitObjectName());
			moneyTx.setText(AppUtil.formatMoney(Double.valueOf(detailList.get(i).getSplitAmount())));
			// On a full refund the field is prefilled with the split amount and locked; otherwise
			// it starts as inflated and stays editable.
			if(bean.isIsRefundFullPayment()){
				amountEdit.setText(AppUtil.formatMoney(Double.valueOf(detailList.get(i).getSplitAmount())));
				amountEdit.setEnabled(false);
			}else{
				amountEdit.setEnabled(true);
			}

			// Limits typed characters to AppConfig.AMOUNT_CHARS while presenting a numeric input
			// type to the keyboard.
			amountEdit.setKeyListener(new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars() {
					return AppConfig.AMOUNT_CHARS;
				}

				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_NUMBER;
				}
			});

			amountEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					// A second dot is removed again, so typing "1.2." gives "1.2". The
					// setText calls below run this watcher again, but the corrected text no longer
					// triggers the same branch.
					if(amountEdit.getText().toString().contains(".")){
						if(amountEdit.getText().toString().indexOf(".",amountEdit.getText().toString().indexOf(".")+1)>0){
							Toast.makeText(context, "已经输入\".\"不能重复输入", Toast.LENGTH_SHORT).show();
							String text=amountEdit.getText().toString();
							// Finds the dot just typed by searching back from the end of the
							// inserted range; if that finds only an older dot before the
							// insertion, it falls back to the last dot. Example: typing "." after
							// "1.2" (start 3, count 1) finds index 3, so the text becomes "1.2"
							// with the cursor at 3.
							int dot=text.lastIndexOf(".",start+count-1);
							if(dot<start){
								dot=text.lastIndexOf(".");
							}
							amountEdit.setText(text.substring(0,dot)+text.substring(dot+1));
							amountEdit.setSelection(dot);
							return;
						}
					}

					if(s.toString().contains(".")){
						// Keeps at most two decimals: for "1.234" the dot is at 1 and 5-1-1=3 > 2,
						// so the text is cut to subSequence(0, 4) = "1.23".
						if(s.length()-1-s.toString().indexOf(".")>2){
							s = s.toString().subSequence(0, s.toString().indexOf(".")+3);
							amountEdit.setText(s);
							amountEdit.setSelection(s.length());
						}
					}
					// A lone "." becomes "0." with the cursor after the dot.
					if(".".equals(s.toString().trim().substring(0))){
						s="0"+s;
						amountEdit.setText(s);
						amountEdit.setSelection(2);
					}

					// A leading zero may only be followed by a dot: "05" is reduced to "0", while
					// "0.5" is kept.
					if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
						if(!s.toString().substring(1, 2).equals(".")){
							amountEdit.setText(s.subSequence(0, 1));
							amountEdit.setSelection(1);
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {


				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

		}

		sureTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!bean.isIsRefundFullPayment()){
					double totolRefundFee=0;
					// Checks every row in turn and stops at the first invalid one with a toast,
					// leaving the dialog open. Rows already checked have their new amounts written
					// back, but the next tap re-reads every field.
					for(int i=0;i<addViewLayout.getChildCount();i++){
						EditText editET=(EditText) addViewLayout.getChildAt(i).findViewById(R.id.editETx);
						TextView moneyTx=(TextView) addViewLayout.getChildAt(i).findViewById(R.id.moneyTx);
						String editText=editET.getText().toString().trim();
						String moneyText=moneyTx.getText().toString().trim();

						if(TextUtils.isEmpty(editText)){
							Toast.makeText(context, "退款金额不能为空", Toast.LENGTH_SHORT).show();
							return;
						}
						// Compares against the row's displayed split amount, so formatMoney's
						// output must parse as a plain double.
						if(Double.parseDouble(moneyText)<Double.parseDouble(editText)){
							Toast.makeText(context, "退款金额不能大于分账金额", Toast.LENGTH_SHORT).show();
							return;
						}
						detailList.get(i).setSplitAmount(Double.parseDouble(editText));
					}
					// The total is taken over bean.getDetailSplitList(), whose entries were just
					// overwritten with the entered amounts.
					for(DetailSplitListBean bean0:bean.getDetailSplitList()){
						totolRefundFee=totolRefundFee+bean0.getSplitAmount();
					}

					// 金额最多两位小数，比较时容许浮点误差
					if("COMMON".equals(bean.getOrderType())){
						// Example: entries 0.1 and 0.2 sum to 0.30000000000000004, which matches
						// 0.3; a total of 0.29 is off by 0.01 and is rejected.
						if(Math.abs(totolRefundFee - bean.getRefundFee()) < 0.005){
							// In this branch the listener is notified before the dialog is
							// dismissed, the reverse of the full-refund branch.
							if (listener != null) {
								listener.onConfirm(bean);
							}
							dialog.dismiss();
						}else{
							Toast.makeText(context, "合计退款金额不等于退款总金额", Toast.LENGTH_SHORT).show();
						}
					}else{
						// Every non-COMMON type checks the total against the supplier refund fee
						// rather than the refund fee.
						if(Math.abs(totolRefundFee - bean.getSupplierRefundFee()) < 0.005){
							if (listener != null) {
								listener.onConfirm(bean);
							}
							dialog.dismiss();
						}else{
							Toast.makeText(context, "合计退款金额不等于退款总金额", Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					// A full refund skips all checks and passes the bean with its split amounts as
					// loaded.
					dialog.dismiss();
					//全款退款
					if (listener != null) {
						listener.onConfirm(bean);
					}
				}
			}
		});
	}

	/**
	 * onConfirm receives the same bean object that was passed to showRefundShare.
	 */
	public interface DialogOnclick {
		public void onConfirm(RefundShareBean bean);// 确定

		public void onCancel();// 取消
	}

	/**
	 * The listener is read only when a button is tapped, so it may be set before or after
	 * showRefundShare.
	 */
	public void setListener(DialogOnclick listener) {
		this.listener = listener;
	}

}
