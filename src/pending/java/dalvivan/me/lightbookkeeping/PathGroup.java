/*
 * Combines child PathNode shapes into one Path. accept fills children by walking a node list
 * backwards. getPath either concatenates the child paths or applies a Path.Op between the first
 * child and the union of the others. The firstPath, restPath and resultPath buffers are reset and
 * refilled on each call, so the returned Path is the same object every time and is overwritten by
 * the next call. collectNodes forwards to every child.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public class PathGroup implements PathNode, ListIteratorConsumer {
    public final Path firstPath = new Path();
    public final PathOptions options;
    public final Path restPath = new Path();
    public final Path resultPath = new Path();
    public final List<PathNode> children = new ArrayList<>();

    public PathGroup(PathOptions pathOptions) {
        this.options = pathOptions;
    }

    /**
     * Expects at least one child, because children.get(0) throws on an empty list. restPath
     * collects children from the last down to index 1, and firstPath holds child 0 alone.
     */
    @TargetApi(19)
    public final void applyPathOp(Path.Op op) {
        this.restPath.reset();
        this.firstPath.reset();
        for (int size = this.children.size() - 1; size >= 1; size--) {
            PathNode pathNode = this.children.get(size);
            if (pathNode instanceof PathGroupNode) {
                PathGroupNode pathGroupNode = (PathGroupNode) pathNode;
                List<PathNode> children = pathGroupNode.getChildren();
                for (int size2 = children.size() - 1; size2 >= 0; size2--) {
                    Path path = children.get(size2).getPath();
                    Matrix matrix;
                    if (pathGroupNode.transform != null) {
                        matrix = pathGroupNode.transform.getMatrix();
                    } else {
                        // Resetting before use keeps the shared matrix at identity whatever was
                        // done to it before.
                        pathGroupNode.identityMatrix.reset();
                        matrix = pathGroupNode.identityMatrix;
                    }
                    // Path.transform(matrix) rewrites the path object the child returned, applying
                    // the group's transform, or identity when it has none.
                    path.transform(matrix);
                    this.restPath.addPath(path);
                }
            } else {
                this.restPath.addPath(pathNode.getPath());
            }
        }
        PathNode pathNode2 = this.children.get(0);
        if (pathNode2 instanceof PathGroupNode) {
            PathGroupNode pathGroupNode2 = (PathGroupNode) pathNode2;
            List<PathNode> children2 = pathGroupNode2.getChildren();
            for (int i = 0; i < children2.size(); i++) {
                Path path2 = children2.get(i).getPath();
                Matrix matrix2;
                if (pathGroupNode2.transform != null) {
                    matrix2 = pathGroupNode2.transform.getMatrix();
                } else {
                    pathGroupNode2.identityMatrix.reset();
                    matrix2 = pathGroupNode2.identityMatrix;
                }
                path2.transform(matrix2);
                this.firstPath.addPath(path2);
            }
        } else {
            this.firstPath.set(pathNode2.getPath());
        }
        // firstPath is the first operand; with REVERSE_DIFFERENCE the result is the rest minus the
        // first child, and with INTERSECT only the area shared by both remains.
        this.resultPath.op(this.firstPath, this.restPath, op);
    }

    @Override
    public Path getPath() {
        this.resultPath.reset();
        // With skipCombine the caller gets the just-reset, empty path.
        if (this.options.skipCombine) {
            return this.resultPath;
        }
        // The mode's ordinal selects the operation; 0 appends every child path in list order with
        // no boolean op.
        switch (this.options.mode.ordinal()) {
            case 0:
                for (int i = 0; i < this.children.size(); i++) {
                    this.resultPath.addPath(this.children.get(i).getPath());
                }
                break;
            case 1:
                applyPathOp(Path.Op.UNION);
                break;
            case 2:
                applyPathOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                applyPathOp(Path.Op.INTERSECT);
                break;
            case 4:
                applyPathOp(Path.Op.XOR);
                break;
        }
        return this.resultPath;
    }

    @Override
    public void accept(ListIterator<TreeNode> listIterator) {
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            } else if (listIterator.previous() == this) {
                while (listIterator.hasPrevious()) {
                    TreeNode previous = listIterator.previous();
                    if (previous instanceof PathNode) {
                        this.children.add((PathNode) previous);
                        listIterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void collectNodes(List<TreeNode> originalNodes, List<TreeNode> interpreterNodes) {
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).collectNodes(originalNodes, interpreterNodes);
        }
    }
}
