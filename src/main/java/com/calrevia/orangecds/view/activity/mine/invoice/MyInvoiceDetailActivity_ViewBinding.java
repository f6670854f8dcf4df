/*
 * Binds MyInvoiceDetailActivity's annotated fields to views found by id under a root view, and
 * sends clicks on tv_invoicing and tv_check_history to the activity's onWidgetClick. unbind
 * reverses this: it nulls every field it assigned and removes both listeners. unbind may be called
 * only once.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.stepview.HorizontalStepView;

public class MyInvoiceDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
	 */
	private MyInvoiceDetailActivity target;

	/**
	 * Kept so that unbind can remove the listeners. tv_check_history has no field in the activity,
	 * so this reference is the only handle to it.
	 */
	private View invoicingView;
	private View checkHistoryView;

	@UiThread
	public MyInvoiceDetailActivity_ViewBinding(MyInvoiceDetailActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyInvoiceDetailActivity_ViewBinding(final MyInvoiceDetailActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing or its view is not of the given class, so the
		// layout must contain every id listed here.
		target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
		target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
		target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
		target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
		target.tvTaxpayerType = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_type, "field 'tvTaxpayerType'", TextView.class);
		target.tvTaxpayerNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_number, "field 'tvTaxpayerNumber'", TextView.class);
		target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
		target.tvBackNumber = Utils.findRequiredViewAsType(source, R.id.tv_back_number, "field 'tvBackNumber'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.llBackName = Utils.findRequiredViewAsType(source, R.id.ll_back_name, "field 'llBackName'", LinearLayout.class);
		target.llBackNumber = Utils.findRequiredViewAsType(source, R.id.ll_back_number, "field 'llBackNumber'", LinearLayout.class);
		target.llCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ll_company_address, "field 'llCompanyAddress'", LinearLayout.class);
		target.llCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ll_company_phone, "field 'llCompanyPhone'", LinearLayout.class);
		target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
		// tv_invoicing is both a field and a click target: it is fetched once as a View, cast for
		// the field, and then given the listener.
		view = Utils.findRequiredView(source, R.id.tv_invoicing, "field 'tvInvoicing' and method 'onWidgetClick'");
		target.tvInvoicing = Utils.castView(view, R.id.tv_invoicing, "field 'tvInvoicing'", TextView.class);
		invoicingView = view;
		// Debounced so that a tap arriving right after a handled one is dropped, which keeps a
		// double tap from opening the reissue screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onWidgetClick(v);
			}
		});
		target.llInvoicing = Utils.findRequiredViewAsType(source, R.id.ll_invoicing, "field 'llInvoicing'", LinearLayout.class);
		// Only a click handler is bound here; the description string mentions no field because the
		// activity keeps no reference to this view.
		view = Utils.findRequiredView(source, R.id.tv_check_history, "method 'onWidgetClick'");
		checkHistoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onWidgetClick(v);
			}
		});
	}

	@Override
	@CallSuper
			public void unbind() {
		MyInvoiceDetailActivity target = this.target;
		if(target == null) {

			throw new IllegalStateException("Bindings already cleared.");

		}

		// Nulling target first makes any later call hit the exception above.
		this.target = null;

		// Releases every view reference that the constructor placed in the activity.
		target.tvInvoiceStatus = null;
		target.stepView = null;
		target.tvMoneyDesc = null;
		target.tvMoney = null;
		target.tvSubject = null;
		target.tvCompany = null;
		target.tvTaxpayerType = null;
		target.tvTaxpayerNumber = null;
		target.tvBackName = null;
		target.tvBackNumber = null;
		target.tvAddress = null;
		target.tvPhone = null;
		target.tvEmail = null;
		target.tvTime = null;
		target.llBackName = null;
		target.llBackNumber = null;
		target.llCompanyAddress = null;
		target.llCompanyPhone = null;
		target.llHistory = null;
		target.tvInvoicing = null;
		target.llInvoicing = null;


		// Listeners are cleared before the references are dropped, because each anonymous listener
		// holds the activity.
		invoicingView.setOnClickListener(null);
		invoicingView = null;
		checkHistoryView.setOnClickListener(null);
		checkHistoryView = null;
	}
}
