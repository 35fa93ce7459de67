package com.cyravex.jjzzsj.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.ActivityMainBinding
import com.cyravex.jjzzsj.ui.fragment.MineFragment
import com.cyravex.jjzzsj.ui.fragment.StatsFragment
import com.cyravex.jjzzsj.ui.fragment.TodoFragment
import com.cyravex.jjzzsj.ui.fragment.TodoSetFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 防止旋转屏幕时的fragment叠加问题
        if (savedInstanceState == null) {
            //设置默认显示的Fragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, TodoFragment())
                .commit()
        }

        setupBottomNavigation()
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_todo -> {
                    replaceFragment(TodoFragment())
                    true
                }
                R.id.navigation_todo_set -> {
                    replaceFragment(TodoSetFragment())
                    true
                }
                R.id.navigation_stats -> {
                    replaceFragment(StatsFragment())
                    true
                }
                R.id.navigation_mine -> {
                    replaceFragment(MineFragment())
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The transaction has no addToBackStack, so Back leaves the activity rather than stepping
     * through earlier tabs. Commit is asynchronous, so the swap happens on a later main-thread
     * pass.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }


}
