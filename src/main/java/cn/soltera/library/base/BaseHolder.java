package cn.soltera.library.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder for BaseAdapter: binds the item's views, shows one item through setData and reports a
 * click on the item with its position.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnViewClickListener mListener;

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void setData(T data);

    public void setItemListener(OnViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            mListener.onViewClick(view, getAdapterPosition());
        }
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
