/*
 * Converts sign-in data into display values: coins for each day from a CheckInConf, a state for
 * each day, and a drawable for each task id; getCoinByDay and getTaskIcon return 0 for unmatched
 * input.
 */
package com.player.chen.feature.task

import com.player.chen.R
import com.player.chen.model.CheckInConf

object SignInUtil {

    /**
     * Only days 1 to 7 read a config field, so day 0 or day 8 gives 0 coins.
     */
    fun getCoinByDay(day: Int, checkInConf: CheckInConf) : Int{
        return when(day) {
            1 -> checkInConf.day1
            2 -> checkInConf.day2
            3 -> checkInConf.day3
            4 -> checkInConf.day4
            5 -> checkInConf.day5
            6 -> checkInConf.day6
            7 -> checkInConf.day7
            else -> 0
        }
    }

    // 2 for days up to checkInDay, 1 for the day right after it, 0 otherwise
    fun getStateByDay(day : Int,  checkInDay : Int): Int {
        // With checkInDay 3, days 1 to 3 give 2, day 4 gives 1, and day 5 gives 0.
        return if (day <= checkInDay) 2
        else if(day == checkInDay + 1) 1 else 0
    }

    /**
     * Ids 4 to 7 share one icon, and an unknown id returns 0, which is not a usable drawable id.
     */
    fun getTaskIcon(id : Int) : Int {
        return when(id) {
            1 -> R.drawable.ic_task_day_3
            2 -> R.drawable.ic_task_day_5
            3 -> R.drawable.ic_task_day_7
            4 -> R.drawable.ic_task_recharge
            5 -> R.drawable.ic_task_recharge
            6 -> R.drawable.ic_task_recharge
            7 -> R.drawable.ic_task_recharge
            8 -> R.drawable.ic_task_first_recharge
            9 -> R.drawable.ic_task_view
            else -> 0
        }
    }
}
