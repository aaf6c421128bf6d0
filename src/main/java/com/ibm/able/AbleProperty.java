/*
 * Holds a fixed table of ABLE bean property names and their numeric ids, with conversions between
 * them. PropertyId turns a name into its id, PropertyName turns an id back into its name, and
 * Property builds a "number:AbleProperty.Constant" label for an id. Each conversion is a
 * hand-written chain or switch over the same constants, so a new property needs an int constant, a
 * String constant and an entry in each method that should know about it. Names and ids that are
 * not listed map to UnrecognizedId or Unrecognized and do not throw.
 */
package com.ibm.able;

import java.io.Serializable;

/**
 * ABLE property class.
 * Provides names and numeric ids for the ABLE bean properties,
 * and lookups between them.
 */
public class AbleProperty implements Serializable{

  /* preserve binary compatibility */
  static final long serialVersionUID=1999100100000000001L;

  /**
   * Private, so the class is never instantiated; all members are static.
   */
  private AbleProperty() {}

  /**
   * Ids fall in groups: 1001, 1010 to 1028, 1030, 1050 to 1052, 1070 and 1071, 1080, 1090, 1220 to
   * 1231, and 1250 to 1252. UnrecognizedId, 9999, is the fallback result of PropertyId. Each id
   * must stay distinct because the switch statements below use them as case labels.
   */
  public static final int 
    WrappedObjectId=1001,
	  NameId=1010,
		CommentId=1011,
		ChangedId=1012,
		DataFlowEnabledId=1013,
		FileNameId=1014,
		LoggerId=1015,
		ParentId=1016,
		StateId=1017,
		InputBufferId=1018,
		OutputBufferId=1019,
		SourceBufferConnectionsId=1020,
		DestBufferConnectionsId=1021,
		PropertyConnectionMgrId=1022,
		EventQueueId=1023,
		ListenersId=1024,
		SleepTimeId=1025,
		TimerEventProcessingEnabledId=1026,
		AbleEventProcessingEnabledId=1027,
		ProcessingStateId=1028,
		DataSetId=1030,
		ActiveDataSourceId=1050,
		BeansId=1051,
    ProcessListId=1052,
		SensorId=1070,
		EffectorId=1071,
		TrainingId=1080,
		UpdatePropertiesId=1090,
		BooleanValueId=1220,
		CategoricalValueId=1221,
		CategoricalStringListId=1222,
		ContinuousValueId=1223,
		DiscreteValueId=1224,
		DiscreteNumberListId=1225,
		CrispValueId=1226,
		FuzzyValueId=1227,
		FuzzyWorkAreaId=1228,
		GenericValueId=1229,
		NumericValueId=1230,
		StringValueId=1231,
		AlphaCutId=1250,
		CorrelationMethodId=1251,
		DefuzzifyMethodId=1252,
    UnrecognizedId=9999;

  /**
   * The strings differ in case: most start lower case, such as "name", while WrappedObject and the
   * value names from BooleanValue on start upper case. PropertyId compares exactly, so the case
   * matters.
   */
  public static final String  WrappedObject="WrappedObject",
		Name="name",
		Comment="comment",
		Changed="changed",
		DataFlowEnabled="dataFlowEnabled",
		FileName="fileName",
		Logger="logger",
		Parent="parent",
		State="state",
		InputBuffer="inputBuffer",
		OutputBuffer="outputBuffer",
		SourceBufferConnections="sourceBufferConnections",
		DestBufferConnections="destBufferConnections",
		PropertyConnectionMgr="propertyConnectionMgr",
		EventQueue="eventQueue",
		Listeners="listeners",
		SleepTime="sleepTime",
		TimerEventProcessingEnabled="timerEventProcessingEnabled",
		AbleEventProcessingEnabled="ableEventProcessingEnabled",
		ProcessingState="processingState",
		DataSet="dataSet",
		ActiveDataSource="activeDataSource",
		Beans="beans",
    ProcessList="processList",
		Sensor="sensor",
		Effector="effector",
		Training="training",
		UpdateProperties="updateProperties",
		BooleanValue="BooleanValue",
		CategoricalValue="CategoricalValue",
		CategoricalStringList="CategoricalStringList",
		ContinuousValue="ContinuousValue",
		DiscreteValue="DiscreteValue",
		DiscreteNumberList="DiscreteNumberList",
		CrispValue="CrispValue",
		FuzzyValue="FuzzyValue",
		FuzzyWorkArea="FuzzyWorkArea",
		GenericValue="GenericValue",
		NumericValue="NumericValue",
		StringValue="StringValue",
		AlphaCut="AlphaCut",
		CorrelationMethod="CorrelationMethod",
		DefuzzifyMethod="DefuzzifyMethod",
    Unrecognized="UnrecognizedAbleBeanProperty";



    public static final int PropertyId(String propertyName){
      // Only surrounding whitespace is removed before comparing; a null name throws
      // NullPointerException here.
      String pn = propertyName.trim();
      // The checks compare case-sensitively in sequence and return on the first match. For
      // example, " name " becomes "name" and returns 1010, while "Name" matches nothing and falls
      // through to 9999.
      if(pn.equals(WrappedObject))return(WrappedObjectId);
      if(pn.equals(Name))return(NameId);
      if(pn.equals(Comment))return(CommentId);
      if(pn.equals(Changed))return(ChangedId);
      if(pn.equals(DataFlowEnabled))return(DataFlowEnabledId);
      if(pn.equals(FileName))return(FileNameId);
      if(pn.equals(Logger))return(LoggerId);
      if(pn.equals(Parent))return(ParentId);
      if(pn.equals(State))return(StateId);
      if(pn.equals(InputBuffer))return(InputBufferId);
      if(pn.equals(OutputBuffer))return(OutputBufferId);
      if(pn.equals(SourceBufferConnections))return(SourceBufferConnectionsId);
      if(pn.equals(DestBufferConnections))return(DestBufferConnectionsId);
      if(pn.equals(PropertyConnectionMgr))return(PropertyConnectionMgrId);
      if(pn.equals(EventQueue))return(EventQueueId);
      if(pn.equals(Listeners))return(ListenersId);
      if(pn.equals(SleepTime))return(SleepTimeId);
      if(pn.equals(TimerEventProcessingEnabled))return(TimerEventProcessingEnabledId);
      if(pn.equals(AbleEventProcessingEnabled))return(AbleEventProcessingEnabledId);
      if(pn.equals(ProcessingState))return(ProcessingStateId);
      if(pn.equals(DataSet))return(DataSetId);
      if(pn.equals(ActiveDataSource))return(ActiveDataSourceId);
      if(pn.equals(ProcessList))return(ProcessListId);
      if(pn.equals(Beans))return(BeansId);
      if(pn.equals(Sensor))return(SensorId);
      if(pn.equals(Effector))return(EffectorId);
      if(pn.equals(Training))return(TrainingId);
      if(pn.equals(UpdateProperties))return(UpdatePropertiesId);
      if(pn.equals(BooleanValue))return(BooleanValueId);
      if(pn.equals(CategoricalValue))return(CategoricalValueId);
      if(pn.equals(CategoricalStringList))return(CategoricalStringListId);
      if(pn.equals(ContinuousValue))return(ContinuousValueId);
      if(pn.equals(DiscreteValue))return(DiscreteValueId);
      if(pn.equals(DiscreteNumberList))return(DiscreteNumberListId);
      if(pn.equals(CrispValue))return(CrispValueId);
      if(pn.equals(FuzzyValue))return(FuzzyValueId);
      if(pn.equals(FuzzyWorkArea))return(FuzzyWorkAreaId);
      if(pn.equals(GenericValue))return(GenericValueId);
      if(pn.equals(NumericValue))return(NumericValueId);
      if(pn.equals(StringValue))return(StringValueId);
      if(pn.equals(AlphaCut))return(AlphaCutId);
      if(pn.equals(CorrelationMethod))return(CorrelationMethodId);
      if(pn.equals(DefuzzifyMethod))return(DefuzzifyMethodId);
      // Reached for any name not listed above, including the Unrecognized string itself, so
      // PropertyId(PropertyName(9999)) is 9999.
      return(UnrecognizedId);
    }

    public static final String PropertyName(int id){
      // Reverses PropertyId for every listed id: for a listed name s with no surrounding
      // whitespace, PropertyName(PropertyId(s)) returns s.
      switch(id) {
      case WrappedObjectId: return(WrappedObject);
      case NameId:return(Name);
      case CommentId:return(Comment);
      case ChangedId:return(Changed);
      case DataFlowEnabledId:return(DataFlowEnabled);
      case FileNameId:return(FileName);
      case LoggerId:return(Logger);
      case ParentId:return(Parent);
      case StateId:return(State);
      case InputBufferId:return(InputBuffer);
      case OutputBufferId:return(OutputBuffer);
      case SourceBufferConnectionsId:return(SourceBufferConnections);
      case DestBufferConnectionsId:return(DestBufferConnections);
      case PropertyConnectionMgrId:return(PropertyConnectionMgr);
      case EventQueueId:return(EventQueue);
      case ListenersId:return(Listeners);
      case SleepTimeId:return(SleepTime);
      case TimerEventProcessingEnabledId:return(TimerEventProcessingEnabled);
      case AbleEventProcessingEnabledId:return(AbleEventProcessingEnabled);
      case ProcessingStateId:return(ProcessingState);
      case DataSetId:return(DataSet);
      case ActiveDataSourceId:return(ActiveDataSource);
      case ProcessListId:return(ProcessList);
      case BeansId:return(Beans);
      case SensorId:return(Sensor);
      case EffectorId:return(Effector);
      case TrainingId:return(Training);
      case UpdatePropertiesId:return(UpdateProperties);
      case BooleanValueId:return(BooleanValue);
      case CategoricalValueId:return(CategoricalValue);
      case CategoricalStringListId:return(CategoricalStringList);
      case ContinuousValueId:return(ContinuousValue);
      case DiscreteValueId:return(DiscreteValue);
      case DiscreteNumberListId:return(DiscreteNumberList);
      case CrispValueId:return(CrispValue);
      case FuzzyValueId:return(FuzzyValue);
      case FuzzyWorkAreaId:return(FuzzyWorkArea);
      case GenericValueId:return(GenericValue);
      case NumericValueId:return(NumericValue);
      case StringValueId:return(StringValue);
      case AlphaCutId:return(AlphaCut);
      case CorrelationMethodId:return(CorrelationMethod);
      case DefuzzifyMethodId:return(DefuzzifyMethod);
    
      // Any other int, including 9999 and unused values such as 1029, gives
      // "UnrecognizedAbleBeanProperty".
      default:return(Unrecognized);
      }
    }

    public static final String Property(int id) {
      // Computed before the switch so that even the default branch includes the number.
      String nid= Integer.toString(id);
      switch(id) {
        // Each label is the decimal id, a colon and the constant's qualified name; for example,
        // Property(1010) gives "1010:AbleProperty.Name".
        case WrappedObjectId: return(nid + ":AbleProperty.WrappedObject");
        case NameId:return(nid + ":AbleProperty.Name");
        case CommentId:return(nid + ":AbleProperty.Comment");
        case ChangedId:return(nid + ":AbleProperty.Changed");
        case DataFlowEnabledId:return(nid + ":AbleProperty.DataFlowEnabled");
        case FileNameId:return(nid + ":AbleProperty.FileName");
	case LoggerId:return(nid + ":AbleProperty.Logger");
	case ParentId:return(nid + ":AbleProperty.Parent");
	case StateId:return(nid + ":AbleProperty.State");
	case InputBufferId:return(nid + ":AbleProperty.InputBuffer");
	case OutputBufferId:return(nid+ ":AbleProperty.OutputBuffer");
	case SourceBufferConnectionsId:return(nid + ":AbleProperty.SourceBufferConnections");
	case DestBufferConnectionsId:return(nid + ":AbleProperty.DestBufferConnections");
        case PropertyConnectionMgrId:return(nid + ":AbleProperty.PropertyConnectionMgr");
	case EventQueueId:return(nid+":AbleProperty.EventQueue");
	case ListenersId:return(nid+":AbleProperty.Listeners");
	case SleepTimeId:return(nid+":AbleProperty.SleepTime");
     	case TimerEventProcessingEnabledId:return(nid + ":AbleProperty.TimerEventProcessingEnabled");
     	case AbleEventProcessingEnabledId:return(nid + ":AbleProperty.AbleEventProcessingEnabled");
     	case ProcessingStateId:return(nid + ":AbleProperty.ProcessingState");
        // This switch covers fewer ids than PropertyName: DataSetId, ActiveDataSourceId,
        // ProcessListId and every id from 1220 up have no case here and reach the default.
        case BeansId:return(nid + ":AbleProperty.Beans");
        case SensorId:return(nid + ":AbleProperty.Sensor");
        case EffectorId:return(nid + ":AbleProperty.Effector");
        case TrainingId:return(nid + ":AbleProperty.Training");
        case UpdatePropertiesId:return(nid + ":AbleProperty.UpdateProperties");
        // Unmatched ids keep their number, so Property(1030) gives
        // "1030:AbleProperty.Unrecognised" and Property(42) gives "42:AbleProperty.Unrecognised".
        default:return(nid + ":AbleProperty.Unrecognised");
      }
          
    }
 

}
