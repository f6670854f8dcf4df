/*
 * Adds a grid of operation entries as a ListView header. onBind casts its data to a list, and
 * addOperationHeader inflates and binds the grid. bindOperations then installs an adapter and
 * click handling, and the row is added to the list.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter.HeaderOperationAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.OperationEntity;

import java.util.List;

public class HeaderOperationView extends AbsHeaderView {

	@BindView(R.id.gv_operation)
    FixedGridView gvOperation;

	@Override
	protected void onBind(final Object data, ListView lv_listview) {
		addOperationHeader((List<OperationEntity>)
				data, lv_listview);
	}

	public HeaderOperationView(Activity activity) {
		super(activity);
	}

	protected void addOperationHeader(final List<OperationEntity> data, final ListView lv_listview) {
		View headerOperation = inflater.inflate(R.layout.smoothlistview_header_operation_layout, lv_listview, false);
		ButterKnife.bind(this, headerOperation);
		bindOperations(data);
		lv_listview.addHeaderView(headerOperation);
	}

	private void bindOperations(List<OperationEntity> operationEntities) {
		// Only 2, 4 or 6 entries are accepted. With null, 5 or 8 entries the method returns and
		// the grid has no adapter, though the header is still added.
		if (operationEntities == null || operationEntities.size() < 2 || operationEntities.size() > 6 || operationEntities.size() % 2 != 0)
			return;
		final HeaderOperationAdapter adapter = new HeaderOperationAdapter(activity, operationEntities);
		gvOperation.setAdapter(adapter);
		gvOperation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicking an entry shows a short toast with that entry's title.
				ToastUtils.showShort(((OperationEntity) adapter.getItem(position)).getTitle());
			}
		});
	}
}
