/*
 * Immutable width and height pair, compared by area, with helpers that rotate it or scale it while
 * keeping its aspect ratio to cover or fit a bounding size.
 */
package com.journeyapps.barcodescanner;

/**
 * 尺寸类
 */
public class Size implements Comparable<Size> {
    public final int width;

    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }


    /**
     * 比较两个Size类的面积大小
     * @param size 被比较的Size类
     * @return 返回比较结果
     */
    @Override
    public int compareTo(Size size) {
        // Areas are int products, so very large dimensions overflow.
        int area = this.height * this.width; //获得当前Size类的面积
        int areaOther = size.height * size.width; //获得被比较的Size类的面积

        // Ordering uses area only. 640x480 (307200) compares as -1 against 800x600 (480000), while
        // 2x8 and 4x4 compare as 0 even though equals returns false for them.
        if (areaOther < area) { //如果被比较的Size类的面积小于当前Size类的面积
            return 1;
        } else if (areaOther > area) { //被比较的Size类的面积大于当前Size类的面积
            return -1;
        } else {
            return 0;
        }
    }

    public Size rotate() { //宽高互换
        return new Size(this.height, this.width);
    }

    public Size scaleCrop(Size bounds) { //按比例缩放，使缩放后的矩形完全覆盖大小为bounds的矩形
        // Aspect ratios are compared by cross-multiplying instead of dividing.
        int widthRatio = width * bounds.height; //当前Size类的宽 * 大小为bounds的Size类的高
        int heightRatio = bounds.width * height; //大小为bounds的Size类的宽 * 当前Size类的高

        if (widthRatio <= heightRatio) { //当前Size类的宽高比不大于bounds的宽高比时，按bounds的宽度缩放
            // Example: this is 4x3 and bounds are 800x800. 3200 > 2400, so the else branch gives
            // 800*4/3 = 1066 by 800, which covers the bounds; integer division truncates.
            return new Size(bounds.width, bounds.width * height / width);

        } else {//否则按bounds的高度缩放
            return new Size(bounds.height * width / height, bounds.height);
        }
    }

    public Size scaleFit(Size bounds) { //按比例缩放，使缩放后的矩形完全放入大小为bounds的矩形之内
        int widthRatio = width * bounds.height; //当前Size类的宽 * 大小为bounds的Size类的高
        int heightRatio = bounds.width * height; //大小为bounds的Size类的宽 * 当前Size类的高

        if (widthRatio >= heightRatio) { //当前Size类的宽高比不小于bounds的宽高比时，按bounds的宽度缩放
            // With the same 4x3 and 800x800, 3200 >= 2400 gives 800 by 800*3/4 = 600, which fits
            // inside the bounds.
            return new Size(bounds.width, bounds.width * height / width);
        } else {
            return new Size(bounds.height * width / height, bounds.height);
        }
    }

    @Override
    public boolean equals(Object o) { //对当前的Size类与传递进来的对象o判断，判断两个对象是否相等
        if (this == o) {
            return true;
        }
        if (o == null || Size.class != o.getClass()) {
            return false;
        }

        Size other = (Size) o;

        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() { //获取当前Size对象的哈希值
        // Equal sizes give equal hashes, matching equals.
        return 31 * width + height; //哈希值是 当前对象的宽*31 加上 高
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
