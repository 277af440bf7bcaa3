package app.component.info

import android.os.PersistableBundle

/** Builds a PersistableBundle field by field (putField). */
class Bundle2 {
    val bundle = PersistableBundle()
}
