/*
 * Shows a mixed list of GameItemBean rows in two layouts. getItemViewType picks a layout from each
 * item's type. The two listeners registered in init create and bind the holder for STRATEGY rows
 * and for RECOMMEND rows. Strategy rows read the nested article_list for a cover, a title and a
 * summary. Recommend rows show a localized hint and pass dialogue_list to dialogueListLayout.
 */
package ai.mimeren.app.adapter

import ai.mimeren.app.R
import ai.mimeren.app.databinding.RecommendLayoutBinding
import ai.mimeren.app.databinding.StrategyItemBinding
import ai.mimeren.app.ext.dpToPx
import ai.mimeren.app.ext.getLocalizedString
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.visible
import ai.mimeren.app.model.GameItemBean
import ai.mimeren.app.model.GameItemType

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter

class GameAdapter(data: List<GameItemBean>) : BaseMultiItemAdapter<GameItemBean>(data) {

    init {
        // Each view type that getItemViewType can return needs a listener registered here so its
        // rows can be created and bound.
        addItemType(
            itemViewType = GameItemType.STRATEGY,
            listener = object : OnMultiItemAdapterListener<GameItemBean, StrategyItemVH> {

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StrategyItemVH {
                    return StrategyItemVH(StrategyItemBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(holder: StrategyItemVH, position: Int, item: GameItemBean?) {
                    val viewBinding = holder.viewBinding
                    // The safe calls send a null item, a null article_list or an empty img to the
                    // branch that calls gone() on the cover.
                    if (item?.article_list?.img.isNullOrEmpty()) {
                        viewBinding.coverImg.gone()
                    } else {
                        viewBinding.coverImg.visible()
                        // The cover is center-cropped first, then its corners are rounded with a
                        // radius of 4.dpToPx.
                        Glide.with(context).load( item?.article_list?.img).apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(4.dpToPx)
                            )
                        ).into(viewBinding.coverImg)
                    }
                    // A missing article title or summary is shown as an empty string, so a reused
                    // holder drops its old text.
                    viewBinding.titleText.text = item?.article_list?.title ?: ""
                    viewBinding.subTitle.text = item?.article_list?.summary ?: ""
                }

            })

        addItemType(
            itemViewType = GameItemType.RECOMMEND,
            listener = object : OnMultiItemAdapterListener<GameItemBean, RecommendItemVH> {

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecommendItemVH {
                    return RecommendItemVH(RecommendLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(holder: RecommendItemVH, position: Int, item: GameItemBean?) {
                    val viewBinding = holder.viewBinding
                    viewBinding.recommendHintText.text = getLocalizedString(R.string.you_can_try_telling_me)
                    // The argument is null when either the item or its dialogue_list is null.
                    viewBinding.dialogueListLayout.setDialogues(item?.dialogue_list)
                }

            }
        )

    }

    /**
     * 在数组中根据位置拓展 ViewType, 塑造多类型条目
     */
    override fun getItemViewType(position: Int, list: List<GameItemBean>): Int {
        // A null type falls back to STRATEGY. For example, an item whose type is null is drawn as
        // a strategy row from its article_list.
        return list[position].type ?: GameItemType.STRATEGY
    }

    /**
     * The holder keeps its binding, so onBind can reach the views directly.
     */
    class StrategyItemVH(val viewBinding: StrategyItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class RecommendItemVH(val viewBinding: RecommendLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)

}
