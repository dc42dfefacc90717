package com.lordalio.makapiao.mvvm.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.ImageLoader
import com.lordalio.makapiao.databinding.ActivityComicReadBinding
import com.lordalio.makapiao.mvvm.model.bean.AD
import com.lordalio.makapiao.mvvm.view.widget.DragFloatActionView

/** Shows the page images of EXTRA_PAGES one under another, with the floating ad of EXTRA_AD. */
class ComicReadActivity : Activity() {
    lateinit var binding: ActivityComicReadBinding
    var layoutManager: LinearLayoutManager? = null
    var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComicReadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pages = intent.getStringArrayListExtra(EXTRA_PAGES).orEmpty()
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = PageAdapter(pages)
        binding.recyclerView.addOnScrollListener(ReadScrollListener(this))
        // Reopens at the page read last.
        currentPosition = getPreferences(MODE_PRIVATE).getInt(KEY_POSITION, 0)
        binding.recyclerView.scrollToPosition(currentPosition)

        val ad = intent.getSerializableExtra(EXTRA_AD) as AD?
        if (ad == null) {
            binding.floatingView.visibility = View.GONE
            return
        }
        binding.floatingView.setImageResource(ad.image)
        binding.floatingView.setOnClickListener(object : DragFloatActionView.OnFloatActionClickListener {
            override fun onIconClick() = FloatClickAction(ad, this@ComicReadActivity).invoke()

            override fun onCloseClick() {
                binding.floatingView.visibility = View.GONE
            }
        })
    }

    fun updateReadPosition(position: Int, save: Boolean) {
        currentPosition = position
        if (save) getPreferences(MODE_PRIVATE).edit().putInt(KEY_POSITION, position).apply()
    }

    private inner class PageAdapter(private val pages: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = ImageView(parent.context)
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            page.adjustViewBounds = true
            // At least the list's height, so a page has one before its image arrives.
            page.minimumHeight = parent.height
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun getItemCount() = pages.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            ImageLoader.with(this@ComicReadActivity).load(pages[position]).into(holder.itemView as ImageView)
    }

    companion object {
        const val EXTRA_PAGES = "pages"
        const val EXTRA_AD = "ad"
        private const val KEY_POSITION = "position"
    }
}
