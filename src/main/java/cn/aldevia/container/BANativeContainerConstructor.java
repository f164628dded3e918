package cn.aldevia.container;

/**
 * Found by the plugin scan as cn.aldevia.biz.employee.container.ContainerConstructor$$&lt;Name&gt;;
 * each implementation has a public no-argument constructor and builds one container.
 */
public interface BANativeContainerConstructor {
    /**
     * Each implementation shown returns a new container per call.
     */
    BANativeContainer constructContainer();
}
