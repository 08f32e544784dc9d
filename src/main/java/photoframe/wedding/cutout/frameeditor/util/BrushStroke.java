/*
 * Keeps one drawn stroke as its own copies of a path, a transform matrix and a paint.
 */
package photoframe.wedding.cutout.frameeditor.util;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class BrushStroke {

    Matrix matrix;

    Paint paint;

    Path path;

    public BrushStroke(Path path, Matrix matrix, Paint paint) {
        // The copies stop later changes to the caller's objects from altering this stroke. The
        // getters return these copies directly, so edits made through them do change it.
        this.path = new Path(path);
        this.matrix = new Matrix(matrix);
        this.paint = new Paint(paint);
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public Paint getPaint() {
        return this.paint;
    }

    public Path getPath() {
        return this.path;
    }
}
