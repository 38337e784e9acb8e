package com.player.chen.common.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Description 底部弹窗基类
 */
open class BaseBottomDialogFragment : BottomSheetDialogFragment()
