package com.lanviza.ishome.fragment

import app.res.LayoutRes

/**
 * Declares no members of its own but its layout; all behaviour comes from BaseFragment.
 */
class PlayerVpFirstFragment : BaseFragment() {
    override fun getLayoutId() = LayoutRes.fragment_player_first
}
