package com.lordalio.makapiao.mvvm.view.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.mine.MineFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commit()
        }
    }
}
