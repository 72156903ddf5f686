package co.ralvafen.stark.constants

import java.text.SimpleDateFormat
import java.util.Date

class DateTime  {

    companion object{
        /**
         * Minutes precision with no seconds field; HH is the 00–23 hour field.
         */
        const val defaultRalvafenForm = "yyyy-MM-dd HH:mm"

        /**
         * Formats the current moment in the device's default time zone and locale.
         */
        fun getDateTimeNow() : String = SimpleDateFormat(defaultRalvafenForm).format(Date())
    }
}
