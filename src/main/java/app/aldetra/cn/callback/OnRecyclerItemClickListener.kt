/*
 * Turns raw touches on a RecyclerView into item taps and long presses. Every event goes to a
 * gesture detector, which finds the ViewHolder under the touch and calls onItemClick or
 * onItemLongClick.
 */
package app.aldetra.cn.callback

import android.support.v4.view.GestureDetectorCompat
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * 列表条目的点击与长按
 */
abstract class OnRecyclerItemClickListener(private val mRecyclerView: RecyclerView, private val mLongPress: Boolean = true) :
        RecyclerView.OnItemTouchListener {

    private val mGestureDetector = GestureDetectorCompat(mRecyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            holderUnder(e)?.let { onItemClick(it) }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // Long presses are reported only when mLongPress is true; a touch on empty space finds
            // no child and is ignored.
            if (mLongPress) holderUnder(e)?.let { onItemLongClick(it) }
        }
    })

    private fun holderUnder(e: MotionEvent): RecyclerView.ViewHolder? =
            mRecyclerView.findChildViewUnder(e.x, e.y)?.let { mRecyclerView.getChildViewHolder(it) }

    abstract fun onItemClick(vh: RecyclerView.ViewHolder)

    abstract fun onItemLongClick(vh: RecyclerView.ViewHolder)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(e)
        // Returning false never claims the gesture, so scrolling and child views still receive the
        // events.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
