/*
 * Lets the user pick a country or region from a sorted, searchable list and returns the choice to
 * the calling screen. initViews loads the country list and passes it to loadRegions, which builds
 * and sorts the entries on an io thread and then binds the adapter and side bar on the main
 * thread. initData2 wires three inputs: side bar letter touches scroll the list, item clicks
 * return a result, and search text filters the list. The regions, adapter and sortHelper fields
 * are shared, and the adapter stays null until setupViews runs, so filtering before then changes
 * nothing.
 */
package com.lanviza.ishome.activity.login

import com.lanviza.ishome.adapter.RegionAdapter
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.bean.CountryOrRegion
import com.lanviza.ishome.util.AppUtils
import com.lanviza.ishome.util.LanguageUtils
import app.binding.RegionBinding
import app.res.StringResources
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.lanviza.ishome.adapter.SortHelper
import com.lanviza.ishome.adapter.ChineseSortHelper
import com.lanviza.ishome.adapter.EnglishSortHelper

class RegionActivity : BaseActivity<RegionBinding>() {
    /**
     * Full sorted list. It is set by the background map and only read by filtering, so each query
     * starts again from every entry.
     */
    private var regions: List<CountryOrRegion>? = null
    private var adapter: RegionAdapter? = null
    private var sortHelper: SortHelper? = null

    override fun createBinding(inflater: LayoutInflater): RegionBinding {
        return RegionBinding.inflate(inflater)
    }

    override fun initViews() {
        setTitle2(getString(StringResources.login_regio))
        loadRegions(AppUtils.loadCountryList(this)!!)
    }

    override fun initData2() {
        binding.sideBar?.setOnTouchingLetterChangedListener { letter: String -> onSideBarLetter(this, letter) }
        binding.countryList?.setOnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long -> selectRegion(this, parent, view, position, id) }
        binding.searchInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onQueryChanged(this@RegionActivity, s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    // helpers
    private fun onSideBarLetter(activity: RegionActivity, letter: String) {
        activity.scrollToLetter(letter)
    }

    private fun scrollToLetter(letter: String) {
        // A result of -1 is treated as "no such letter", and in that case the list keeps its
        // scroll position.
        val position = sortHelper!!.positionForLetter(adapter, letter)
        if (position != -1 && binding.countryList != null) {
            binding.countryList!!.setSelection(position)
        }
    }

    private fun selectRegion(
        activity: RegionActivity,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val item = activity.adapter!!.getItem(position) as CountryOrRegion
        // The caller reads the chosen entry back under the "device_countrybean" key.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("device_countrybean", item))
        activity.finish()
    }

    private fun buildRegionList(list: List<CountryOrRegion>?): List<CountryOrRegion> {
        val regions= ArrayList<CountryOrRegion>();
        if (list == null) return regions
        for(country in list){
            country!!.name=country.name
            val pinyin: String? = sortHelper!!.pinyinOf(country)
            // Entries whose pinyin is null or empty are dropped here, so they never appear in the
            // list or in search results.
            if (TextUtils.isEmpty(pinyin)) continue
            country.pinyinName = pinyin
            country.sortLetters=sortHelper!!.sortLettersOf(pinyin)
            regions.add(country)
        }
        return regions
    }

    private fun filterRegions(query: String) {
        val filtered = ArrayList<CountryOrRegion?>()
        // A null value means loading has not finished yet, so the adapter is left untouched.
        if (regions == null) {
            return
        } else if (regions!!.size == 0) {
            filtered.addAll(regions!!)
        } else {
            for (r in regions!!) {
                // Matching is a case-sensitive substring test on the name or on the zone with a
                // plus sign in front, so "+86" matches zone "86". An empty query matches every
                // entry, because contains("") is true.
                if (r!!.name.contains(query) || ("+" + r.zone).contains(query)) {
                    filtered.add(r)
                }
            }
        }
        adapter?.updateData(filtered)
    }

    private fun onQueryChanged(activity: RegionActivity, query: String) {
        activity.filterRegions(query)
    }

    private fun loadRegions(countries: List<CountryOrRegion>) {
        // Must be set before the map runs, because buildRegionList dereferences sortHelper on the
        // io thread.
        sortHelper = createSortHelper()

        // build and sort the list off the main thread, then bind it on the main thread
        Observable.just(countries)
            .map { country ->
                regions = prepareRegions(this@RegionActivity, countries)
                // The field is written on the io thread and read later on the main thread in
                // setupViews.
                if (regions != null) regions = sortHelper!!.sortRegions(regions)
                regions
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { country -> setupViews(this@RegionActivity, country) }

    }

    private fun createSortHelper(): SortHelper {
        val language = LanguageUtils.getLanguage(this)
        // This is a substring test, so "zh-TW" or a null-free non-Chinese tag falls through to the
        // English helper.
        return if (language!!.contains("zh-CN")) ChineseSortHelper() else EnglishSortHelper()
    }

    private fun prepareRegions(activity: RegionActivity, list: List<CountryOrRegion>?): List<CountryOrRegion>? {
        return activity.buildRegionList(list)
    }

    private fun setupViews(activity: RegionActivity, list: List<CountryOrRegion?>?) {
        // Reads the field rather than the list parameter; both hold the same list, since the map
        // returns regions.
        val regions = activity.regions
        val sortHelper = activity.sortHelper
        activity.adapter = RegionAdapter(activity, regions!!, sortHelper!!)
        if (activity.binding.countryList != null) activity.binding.countryList!!.adapter = activity.adapter
        // Side bar letters come from the sorted list, and the bar is only made visible once the
        // adapter is bound.
        activity.binding.sideBar!!.letters = activity.sortHelper!!.buildSideBarLetters(regions, activity)
        activity.binding.sideBar!!.visibility = View.VISIBLE
    }
}
