/*
 * Shows each ArticleBean as a StrategyItemBinding row with an optional cover image, a title and a
 * summary. The base adapter calls onCreateViewHolder to inflate a VH for a row, then calls
 * onBindViewHolder with each position's item. Holders are reused, so every bind rewrites every
 * view.
 */
package ai.mimeren.app.adapter

import ai.mimeren.app.databinding.StrategyItemBinding
import ai.mimeren.app.ext.dpToPx
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.visible
import ai.mimeren.app.model.ArticleBean

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter

class ArticleAdapter : BaseQuickAdapter<ArticleBean, ArticleAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: ArticleBean?) {
        holder.binding.apply {
            // isNullOrEmpty is true for a null item, a null img and an empty img, so all three
            // take the no-cover branch.
            if (item?.img.isNullOrEmpty()) {
                coverImg.gone()
                // Clearing cancels any Glide load still pending on a reused holder, so an old
                // cover cannot arrive after the view is hidden.
                Glide.with(context).clear(coverImg)
            } else {
                coverImg.visible()
                Glide.with(context).load(item?.img).apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(4.dpToPx)
                    )
                ).into(coverImg)
            }
            // A missing title or summary becomes an empty string, so the row does not keep text
            // from its previous item.
            titleText.text = item?.title ?: ""
            subTitle.text = item?.summary ?: ""
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    class VH(parent: ViewGroup, val binding: StrategyItemBinding = StrategyItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
    ) :
        RecyclerView.ViewHolder(binding.root)
}
