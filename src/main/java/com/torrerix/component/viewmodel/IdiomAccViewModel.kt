/*
 * Runs note list operations and posts each result to its own LiveData. Filtering keeps notes whose
 * useType contains the given type. Deleting by type keeps notes whose useType is not among the
 * words and posts them as JSON. Removal by position keeps items whose index is not listed; for
 * example, positions [0, 2] on [a, b, c] leave [b].
 */
package com.torrerix.component.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.torrerix.component.data.IdiomAccData

class IdiomAccViewModel : ViewModel() {
    val filterDataList = MutableLiveData<MutableList<IdiomAccData>>()
    val deleteIdiomItemByWord = MutableLiveData<String>()
    val deleteIdiomListByPosition = MutableLiveData<MutableList<Any>>()

    fun filterData(list: List<IdiomAccData>, type: String) {
        filterDataList.value = list.filter { it.useType.contains(type) }.toMutableList()
    }

    fun deleteAllDataByType(list: List<IdiomAccData>, words: List<String>) {
        deleteIdiomItemByWord.value = Gson().toJson(list.filter { it.useType !in words })
    }

    fun removeItemByPositionList(list: List<Any>, positions: List<Int>) {
        deleteIdiomListByPosition.value = list.filterIndexed { index, _ -> index !in positions }.toMutableList()
    }
}
