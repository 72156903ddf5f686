/*
 * Builds a LoginRepository from the application context when created and keeps it, along with that
 * context, for the ViewModel's lifetime. onCleared only defers to the superclass.
 */
package co.ralvafen.stark.viewModels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import co.ralvafen.stark.data.repositories.LoginRepository

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    private var repository: LoginRepository
    private var context: Context = application.applicationContext.applicationContext

    init {
        repository = LoginRepository(application.applicationContext.applicationContext)

    }



    override fun onCleared() {
        super.onCleared()

    }

}
