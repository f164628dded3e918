package cn.aldevia.biz.employee.container;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;

import hik.ebg.cq.sunacproject.ProjectManagerContainer;

/** Found by the host's plugin scan; builds the project picker's container. */
public class ContainerConstructor$$Project implements BANativeContainerConstructor {
    @Override
    public BANativeContainer constructContainer() {
        // A new container on every call; class name and package stay as they are so the scan finds
        // it.
        return new ProjectManagerContainer();
    }
}
