package androidx.databinding;

/**
 * The app-level mapper that the data binding compiler writes: DataBindingUtil loads it by name and
 * asks each module's mapper in turn (the modules' own dependencies are merged in by
 * MergedDataBinderMapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.com.syrorix.edu.DataBinderMapperImpl());
    addMapper(new com.syrorix.drive.DataBinderMapperImpl());
    addMapper(new com.syrorix.questionnaire2.DataBinderMapperImpl());
    addMapper(new com.syrorix.edu.base.DataBinderMapperImpl());
    addMapper(new com.syrorix.edu.im.DataBinderMapperImpl());
    addMapper(new com.syrorix.edu.questionnaire.DataBinderMapperImpl());
    addMapper(new com.syrorix.databindingtools.DataBinderMapperImpl());
    addMapper(new cn.com.syrorix.edu.repository2.DataBinderMapperImpl());
  }
}
