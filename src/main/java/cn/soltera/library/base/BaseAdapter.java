/*
 * Generic RecyclerView adapter that keeps a list of items and asks subclasses for a layout id and
 * a holder for each view type. It binds each position by passing its item to the holder. It
 * forwards holder clicks to an optional listener along with the matching item.
 */
package cn.soltera.library.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> infos;
    /**
     * Holds only the most recently created holder and is replaced on every onCreateViewHolder
     * call.
     */
    public BaseHolder<T> mHolder;
    protected RecyclerOnItemListener  mListener = null;


    public BaseAdapter(List<T> infos) {
        this.infos = infos;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        mHolder = getHolder(v, viewType);
        // The inflated root view is passed to the holder's onClick at creation time.
        mHolder.onClick(v);
        mHolder.setItemListener(new BaseHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int viewId) {
                if (mListener != null) {
                    // viewId is used as the index into infos, so the holder must report an item
                    // position here. An out-of-range value throws IndexOutOfBoundsException.
                    mListener.onItemClick(view, infos.get(viewId), viewId);
                }
            }
        });
        return mHolder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(infos.get(position));

    }

    /**
     * 设置数据
     *
     * @param infos
     */
    public void setInfos(List<T> infos) {
        if (this.infos != null) {
            this.infos = new ArrayList<T>();
        }
        // The caller's list is kept by reference, not copied, so later changes to it show up after
        // the next notify. Passing null makes getItemCount return 0.
        this.infos = infos;
        this.notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param infos
     */
    public void addInfos(List<T> infos) {
        // Does nothing when no list is held. Otherwise addAll changes the same list object the
        // caller supplied.
        if (this.infos == null) {
            return;
        }
        this.infos.addAll(infos);
        this.notifyDataSetChanged();
    }

    public List<T> getItemData() {
        // Returns the held list itself, not a copy, or null.
        return infos != null ? infos : null;
    }

    @Override
    public int getItemCount() {
        return infos != null ? infos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract BaseHolder<T> getHolder(View v, int viewType);


    public void setRecycerOnItemListener(RecyclerOnItemListener<T> onItemListener) {
        this.mListener = onItemListener;
    }

    public interface RecyclerOnItemListener<T> {
        void onItemClick(View view, T t, int viewId);

    }

}
