package com.lanviza.ishome.fragment

import t7.BaseFragment

/**
 * Declares no members of its own; all behaviour comes from BaseFragment.
 */
class PlayerVpFirstFragment : BaseFragment() {

}
