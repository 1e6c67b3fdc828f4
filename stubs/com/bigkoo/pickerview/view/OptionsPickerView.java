// Stand-in for com.bigkoo.pickerview (Android-PickerView, not served by Maven Central): a picker of
// up to three linked wheels of options; Confirm hands the chosen rows to the listener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Options picker. The first wheel shows options1Items; the second shows the list of
 * options2Items for the first wheel's row, the third the list of options3Items for the first two
 * rows. Each row shows its item's toString().
 *
 * @param <T> the item type
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final PickerWheel wheel1;
    private final PickerWheel wheel2;
    private final PickerWheel wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel1 = addWheel(0);
        wheel2 = addWheel(1);
        wheel3 = addWheel(2);
        wheel2.setVisibility(android.view.View.GONE);
        wheel3.setVisibility(android.view.View.GONE);
        wheel1.setOnItemSelectedListener((wheel, index) -> {
            if (mPickerOptions.isRestoreItem) {
                wheel2.setCurrentItem(0);
                wheel3.setCurrentItem(0);
            }
            refreshWheel2();
        });
        wheel2.setOnItemSelectedListener((wheel, index) -> {
            if (mPickerOptions.isRestoreItem) {
                wheel3.setCurrentItem(0);
            }
            refreshWheel3();
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setItems(labels(options1Items));
        wheel1.setCurrentItem(mPickerOptions.option1);
        wheel2.setVisibility(options2Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel2.setCurrentItem(mPickerOptions.option2);
        wheel3.setCurrentItem(mPickerOptions.option3);
        refreshWheel2();
    }

    private void refreshWheel2() {
        int first = wheel1.getCurrentItem();
        if (options2Items != null && first < options2Items.size()) {
            wheel2.setItems(labels(options2Items.get(first)));
        } else {
            wheel2.setItems(null);
        }
        refreshWheel3();
    }

    private void refreshWheel3() {
        int first = wheel1.getCurrentItem();
        int second = wheel2.getCurrentItem();
        if (options3Items != null && first < options3Items.size()
                && options3Items.get(first) != null && second < options3Items.get(first).size()) {
            wheel3.setItems(labels(options3Items.get(first).get(second)));
        } else {
            wheel3.setItems(null);
        }
    }

    private static <E> List<String> labels(List<E> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (E item : items) {
                labels.add(labelOf(item));
            }
        }
        return labels;
    }

    /**
     * Tells the listener the rows the wheels show.
     */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2.getCurrentItem(), wheel3.getCurrentItem(), clickView);
        }
    }
}
