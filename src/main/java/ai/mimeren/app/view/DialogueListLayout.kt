/*
 * Rebuilds its vertical rows from scratch on each setDialogues call, one inflated row per dialogue
 * showing its content text, in list order.
 */
package ai.mimeren.app.view

import ai.mimeren.app.databinding.DialogueListItemBinding
import ai.mimeren.app.model.Dialogue
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

/**
 * A column of suggested lines, one dialogue_list_item row per dialogue.
 */
class DialogueListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /** A null list clears the rows. */
    fun setDialogues(dialogues: ArrayList<Dialogue>?) {
        // An empty list also leaves no rows.
        removeAllViews()
        dialogues?.forEach {
            // Inflated with this layout as parent for its layout params but not attached, so
            // addView sets the order.
            val row = DialogueListItemBinding.inflate(LayoutInflater.from(context), this, false)
            row.oneText.text = it.content
            addView(row.root)
        }
    }
}
