package dalvivan.me.lightbookkeeping;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Provides the list of annotations associated with the implementing object.
 */
public interface AnnotationProvider {
    /**
     * @return List of annotations associated with this object
     */
    public List<Annotation> getAnnotations();
}
