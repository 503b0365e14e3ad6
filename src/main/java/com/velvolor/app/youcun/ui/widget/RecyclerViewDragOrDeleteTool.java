/*
 * Sets up an image-list RecyclerView so that items can be tapped and reordered by long-press drag,
 * keeping fileList and the adapter in step. A tap goes to the OptionImage callback: an item with a
 * submit URL reports that URL, and one without asks to add an image. A long press starts a drag
 * through itemTouchHelper, except on the last item while its URL is empty. onMove then shifts
 * fileList one swap at a time and tells the adapter. setOptionImage must be called before the
 * first tap, and swiping does nothing.
 */
package com.velvolor.app.youcun.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.ui.adapter.ReplyCommentsRclerAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class RecyclerViewDragOrDeleteTool {

    /**
     * This is created after the touch listener is added. The long-press handler reads it only when
     * a gesture happens, so it is set by then.
     */
    private ItemTouchHelper itemTouchHelper;
    private OptionImage optionImage;


    public RecyclerViewDragOrDeleteTool(){

    }

    /**
     *
     * @param context 上下文
     * @param recyclerView 需要赋值的控件
     * @param fileList 数据源
     */
    public void setupDragAndDelete(final Context context, final RecyclerView recyclerView,
                                   final ArrayList<UpLoadFileResp> fileList, final ReplyCommentsRclerAdapter adapter) {
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes fileList directly, so the list and the adapter must
                // hold the same items in the same order.
                UpLoadFileResp resp = fileList.get(vh.getAdapterPosition());
                //有图片时回调图片点击
                if(!TextUtils.isEmpty(resp.getSubmitUrl())){
                    optionImage.onImageClick(resp.getSubmitUrl());
                }else{
                    optionImage.onAddImage();//添加就跳入选择图片
                }

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last slot can only be dragged once it holds an uploaded image, that is, a
                // non-empty submit URL. Every drag start vibrates for 70 ms.
                if (vh.getAdapterPosition() != fileList.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                    Vibrator vi = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vi.vibrate(70);
                } else {
                    if(!TextUtils.isEmpty(fileList.get(fileList.size()-1).getSubmitUrl())){//有图片才能操作
                        itemTouchHelper.startDrag(vh);
                        Vibrator vi = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vi.vibrate(70);
                    }
                }
            }
        });

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback(){
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grids allow dragging in all four directions, while lists allow only up and down.
                // The swipe flags are 0, so a swipe never starts.
                int dragFlags = 0;
                //网格布局时垂直和水平方向都可以
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager |
                        recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

                boolean flag = true;
                int sourcePosition = source.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                // A drop onto the last slot is refused while that slot has no submit URL, so the
                // empty item stays at the end.
                if(targetPosition == fileList.size()-1){
                    if(!TextUtils.isEmpty(fileList.get(fileList.size()-1).getSubmitUrl())){
                        // Swapping neighbour by neighbour shifts the items in between by one
                        // place. Moving 0 to 2 in [A,B,C] gives [B,A,C] and then [B,C,A], which
                        // matches notifyItemMoved.
                        if (sourcePosition < targetPosition) {
                            for (int i = sourcePosition; i < targetPosition; i++) {
                                Collections.swap(fileList, i, i + 1);
                            }
                        } else {
                            for (int i = sourcePosition; i > targetPosition; i--) {
                                Collections.swap(fileList, i, i - 1);
                            }
                        }
                        adapter.notifyItemMoved(sourcePosition, targetPosition);
                        flag = true;
                    }else{
                        flag = false;
                    }
                }else{
                    if (sourcePosition < targetPosition) {
                        for (int i = sourcePosition; i < targetPosition; i++) {
                            Collections.swap(fileList, i, i + 1);
                        }
                    } else {
                        for (int i = sourcePosition; i > targetPosition; i--) {
                            Collections.swap(fileList, i, i - 1);
                        }
                    }
                    adapter.notifyItemMoved(sourcePosition, targetPosition);
                    flag = true;
                }
                // Returning false tells ItemTouchHelper the move did not happen, so the dragged
                // item keeps its place.
                return flag;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //不处理滑动删除
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Automatic long-press drag is off because onItemLongClick starts drags itself
                // after checking the last slot.
                return false;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                View itemView = viewHolder.itemView;
                // Removes the grey highlight that onSelectedChanged set, once the drag ends.
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // In the idle state the holder may be null, so the highlight is applied only while
                // an item is dragged.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    View itemView = viewHolder.itemView;
                    itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });

        itemTouchHelper.attachToRecyclerView(recyclerView);
    }


    public interface OptionImage{
        void onImageClick(String url);
        void onAddImage();
    }

    public void setOptionImage(OptionImage optionImage){
        this.optionImage=optionImage;
    }

}
